/*
 * Queued task that sets the call events' current group id to the given group list entry's id.
 */
package app.call2;

import com.milalia.eptt.core.common.GroupList;

import app.queue.Task;

public final class SetCurrentGroupTask extends Task {

    public final CallManager owner;
    public final GroupList.Entry group;

    public SetCurrentGroupTask(CallManager manager, GroupList.Entry group) {
        this.owner = manager;
        this.group = group;
    }

    @Override
    public final void process() {
        // group must be non-null; its id is read when the queue processes the task, not at
        // construction.
        owner.callEvents.currentGroupId = group.id;
    }
}
