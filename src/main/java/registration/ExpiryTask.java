/*
 * Queued task that delivers a registration timer expiry to the processor's current state. Action 0
 * means the auto-retry timer; every other value means the re-registration timer.
 */
package registration;

import app.queue.Task;

public final class ExpiryTask extends Task {
    public final int action;
    public final RegistrationProcessor owner;

    public ExpiryTask(RegistrationProcessor registrationProcessor, int action) {
        this.action = action;
        this.owner = registrationProcessor;
    }

    @Override
    public final void process() {
        int i = this.action;
        RegistrationProcessor registrationProcessor = this.owner;
        switch (i) {
            case 0:
                // The matching timer is cancelled before the state handler runs, so a handler that
                // re-arms it, as DegradedState does through startAutoRetryTimer, starts from a
                // cancelled timer.
                registrationProcessor.scheduler.cancel(registrationProcessor.autoRetryTimer);
                registrationProcessor.currentState.onAutoRetryTimerExpired();
                return;
            default:
                registrationProcessor.scheduler.cancel(registrationProcessor.reRegTimer);
                registrationProcessor.currentState.onReRegTimerExpired();
                return;
        }
    }
}
