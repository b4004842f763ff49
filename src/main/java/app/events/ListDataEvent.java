/*
 * ESChatEvent wrapping a List from the core common package. equals uses Kotlin's null-tolerant
 * Intrinsics.areEqual on the list, and hashCode delegates to the list's own hash, so equal lists
 * give equal hashes.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListDataEvent extends ESChatEvent {
    public final List list;

    public ListDataEvent(List list) {
        super(null);
        // The list reference is stored as passed; nothing here copies it.
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ListDataEvent))
            return false;
        ListDataEvent other = (ListDataEvent) obj;
        if (!Intrinsics.areEqual(this.list, other.list))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    public String toString() {
        return "ListData(" + "list=" + this.list + ")";
    }
}
