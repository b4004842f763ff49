/*
 * Runs a MessageManager's processQueue as a queued task; caseIndex picks a branch, but both
 * branches do the same thing.
 */
package messaging.task;

import scheduler.Task;

import app.wrapper.ConnectionWrapper;

public final class DispatchTask extends Task {

    public final int caseIndex;
    public final ConnectionWrapper owner;

    public DispatchTask(ConnectionWrapper owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (caseIndex) {
            case 0:
                ((MessageManager)owner.target).processQueue();
                break;
            default:
                ((MessageManager)owner.target).processQueue();
                break;
        }
    }
}
