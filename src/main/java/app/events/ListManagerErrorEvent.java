/*
 * ListManagerEvent carrying an int error code and an optional extra string. Events match when the
 * codes are equal and the extras are both null or equal under Intrinsics.areEqual. hashCode mixes
 * the same two fields.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ListManagerErrorEvent extends ListManagerEvent {
    public final int error;
    public final String extra;

    public ListManagerErrorEvent(int error, String extra) {
        super(null);
        this.error = error;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ListManagerErrorEvent))
            return false;
        ListManagerErrorEvent other = (ListManagerErrorEvent) obj;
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
        // A null extra contributes 0. For example, error 3 with no extra hashes to 93.
        return hash +(str == null ? 0 : str.hashCode());
    }

    public String toString() {
        // The text begins with Error( rather than the class name, so it reads the same as
        // ErrorEvent output.
        return "Error(" + "error=" + this.error + ", " + "extra=" + this.extra + ")";
    }
}
