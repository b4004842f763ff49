package registration;

import app.queue.Task;

/**
 * Queued by a retry state to ask the current registration state, on the core's event queue,
 * for another registration attempt.
 */
public final class RegistrationTask extends Task {
    public final RegistrationProcessor owner;
    public final int kind;

    public RegistrationTask(RegistrationProcessor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void process() {
        owner.currentState.onRetryRequested();
    }
}
