/*
 * Queued task that starts a group call for a group list entry on the call manager. When the entry
 * is selected, it also records the entry's id as the active channel.
 */
package app.call2;

import com.milalia.eptt.core.common.GroupList;

import app.queue.Task;

public final class SelectGroupTask extends Task {

    public final GroupList.Entry group;
    public final boolean selected;
    public final CallManager owner;

    public SelectGroupTask(CallManager manager, GroupList.Entry entry, boolean selected) {
        this.owner = manager;
        this.group = entry;
        this.selected = selected;
    }

    @Override
    public final void process() {
        owner.startGroupCall(group.id, this.selected);
        if (this.selected) {
            // Updated only for a selected entry, and only after startGroupCall returns.
            owner.activeChannelIndex = group.id;
        }
    }
}
