/*
 * Resends a pending floor message with growing delays until stop cancels it or the resend limit is
 * reached. startResend resets the count, records the request type and arms the first wait; each
 * expiry resends and rearms, and the expiry after the last allowed resend sends the call to IDLE
 * and raises call error 4.
 */
package app.call2;

import callstate.CallState2;
import app.messagedb.TimerScheduler;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

public final class FloorMsgResendTimer extends NamedTimer {

    public final CallController owner;
    public int resendCount;
    public int floorRequestType;

    public FloorMsgResendTimer(CallController owner) {
        resendCount = 0;
        floorRequestType = 0;

        this.owner = owner;

        name = "CP[" + owner.slot + "]: FloorMsgResendTimer";
    }

    public final void startResend(int requestType) {
        resendCount = 0;
        floorRequestType = requestType;
        owner.platform.schedule(this, owner.timers.floorResendTimer);
    }

    public final void stop() {
        owner.platform.cancel(this);
    }

    @Override
    public final void expired() {
        CallController owner = this.owner;
        DebugLog.debug1(2, "CP: FloorMsgResendTimer expired in CpState ", owner.currentState.getState());
        // If floorResendTimer were 500, the first expiry resends and waits 1000, the second 2000.
        // Request types other than 1, 4 and 5 send nothing and are not rearmed, so the timer
        // simply stops.
        if (++resendCount <= owner.timers.maxFloorResends) {
            // each resend doubles the wait before the next one
            if ((floorRequestType == 1) || (floorRequestType == 5)) {
                owner.callActions.onPresenceMessage(owner.pendingDescription, owner.statusT, owner.pendingIds);
                ++owner.txReport.floorRequestResendCount;
                owner.platform.schedule(this, owner.timers.floorResendTimer * (1 << resendCount));
            } else if (floorRequestType == 4) {
                owner.callActions.onTxQuality(owner.statusU, owner.txReport);
                owner.platform.schedule(this, owner.timers.floorResendTimer * (1 << resendCount));
            }
        } else {
            // Active calls go to IDLE with reason 12 and 3, all others with 0 and 0.
            if ((owner.currentState.getState() == CallState2.TRYING) || (owner.currentState.getState() == CallState2.RINGING) || (owner.currentState.getState() == CallState2.CONNECTED)) {
                owner.changeState(CallState2.IDLE, 12, 3);
            } else {
                owner.changeState(CallState2.IDLE, 0, 0);
            }
            owner.session.callErrorInd(4, null);
        }
    }
}
