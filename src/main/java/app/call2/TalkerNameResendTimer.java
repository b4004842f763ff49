/*
 * Timer that retries a talker-name step, calling dropPending, with a delay that doubles on each
 * retry. It stops retrying once it has run more than maxResends times. At that point it drops the
 * call to IDLE and reports error 4 to the session.
 */
package app.call2;

import app.messagedb.TimerScheduler;
import callstate.CallState2;
import app.voice.LogHelper;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

/**
 * Periodically resends talker name with floor-granted check and handling resends number.
 */
public final class TalkerNameResendTimer extends NamedTimer {
    public final CallController controller;
    public int resendCount;

    public TalkerNameResendTimer(final CallController controller) {
        this.controller = controller;
        this.resendCount = 0;
        this.name = LogHelper.appendIntSuffix(new StringBuilder("CP["), controller.slot, "]: TalkerNameResendTimer");
    }

    public final void stop() {
        controller.platform.cancel(this);
    }

    @Override
    public final void expired() {
        DebugLog.debug3(2, "CP[", controller.slot, "]: TalkerNameResendTimer expired in CpState ", controller.currentState.getState());
        // The count rises on every expiry, including those that skip the resend, so skipped
        // expiries also use up the limit.
        ++resendCount;
        if (resendCount <= controller.timers.maxResends) {
            // Only resend talker name when floor is granted (callState == 2)
            if (controller.callState == 2) {
                controller.callActions.dropPending();
                // The delay is resendTimer × 2^resendCount: with resendTimer 500, the first retry
                // waits 1000 ms and the second 2000 ms.
                controller.platform.schedule(this, controller.timers.resendTimer * (1 << resendCount));
            } else {
                // No reschedule is made in this branch, so the timer stays idle until something
                // schedules it again.
                DebugLog.debug2(2, "CP[", controller.slot, "]: floor not granted. Skip talker name resend");
            }
        } else {
            final CallState2 state = controller.currentState.getState();
            // A call still trying, ringing or connected ends with the (12, 3) arguments. Any other
            // state uses (0, 0).
            if (state == CallState2.TRYING
                    || state == CallState2.RINGING
                    || state == CallState2.CONNECTED) {
                controller.changeState(CallState2.IDLE, 12, 3);
            } else {
                controller.changeState(CallState2.IDLE, 0, 0);
            }
            controller.session.callErrorInd(4, null);
        }
    }
}
