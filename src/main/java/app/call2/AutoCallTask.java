/*
 * Starts or stops the auto call tester held by a call manager, as a queued task whose process()
 * acts on the mode fixed at construction. Starting resets the controller's call counter and
 * schedules the INTER_CALL state after the configured startup delay. Stopping always forces the
 * controller to DISABLED.
 */
package app.call2;

import app.autocall.AutoCallController;
import app.queue.Task;
import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.platform.DebugLog;

/** Stops (mode 0) or starts (mode 1) the auto call tester of a call manager. */
public final class AutoCallTask extends Task
{

    public final int mode;

    public final CallManager tester;

    public AutoCallTask(CallManager callManager, int mode)
    {
        this.mode = mode;
        tester = callManager;
    }

    @Override
    public void process()
    {
        switch (mode) {

        case 1:
        {
            AutoCallController controller = tester.callEvents;
            // A tester that is already running, or one with no calls left, is left untouched, so
            // repeated start requests do nothing.
            if (controller.state == AutoCallState.DISABLED
                        && controller.remainingCalls > 0)
            {
                controller.currentCall = 0;
                controller.scheduleState(AutoCallState.INTER_CALL, controller.config.startupDelay);
            }
        }
        break;

        case 0:
        {
            AutoCallController controller = tester.callEvents;
            DebugLog.debug1(8, "ACT", " Stop AutoCallTester");
            controller.setState(AutoCallState.DISABLED);
        }
        break;

        }
    }
}
