/*
 * CallManagerEvent holding a GroupList.Entry, with its tag string and null passed to the
 * CallManagerEvent constructor. equals uses Kotlin's null-tolerant Intrinsics.areEqual on the
 * group. hashCode delegates to the group's own hash, so equal groups hash alike.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.core.common.GroupList;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedGroupTxChangedEvent extends CallManagerEvent {
    public final GroupList.Entry group;

    public SelectedGroupTxChangedEvent(GroupList.Entry group) {
        super("SelectedGroupTxChanged", null);
        this.group = group;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SelectedGroupTxChangedEvent))
            return false;
        SelectedGroupTxChangedEvent other = (SelectedGroupTxChangedEvent) obj;
        if (!Intrinsics.areEqual(this.group, other.group))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.group.hashCode();
    }

    public String toString() {
        return "SelectedGroupTxChanged(" + "group=" + this.group + ")";
    }
}
