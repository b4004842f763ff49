/*
 * ESChatEvent carrying an int error code and an optional extra string. Two events are equal when
 * the codes match and the extras are both null or equal under Kotlin's Intrinsics.areEqual.
 * hashCode uses the same two fields.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent extends ESChatEvent {
    public final int error;
    public final String extra;

    public ErrorEvent(int error, String extra) {
        super(null);
        this.error = error;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ErrorEvent))
            return false;
        ErrorEvent other = (ErrorEvent) obj;
        if (!(this.error == other.error))
            return false;
        if (!Intrinsics.areEqual(this.extra, other.extra))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.error) * 31;
        String str = this.extra;
        // A null extra adds 0. For example, error 5 with no extra hashes to 5*31 = 155.
        return hash +(str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "Error(" + "error=" + this.error + ", " + "extra=" + this.extra + ")";
    }
}
