/*
 * One timer class serves three per-call jobs chosen by kind, each bound to a CallController whose
 * state, platform scheduler and timer settings it reads. Supervision is rearmed by kickSupervision
 * while a call is active and, on expiry, forces the call to IDLE with an error. The ringing-resend
 * timer repeats a call action while ringing, and the floor-taken ping sends receive reports while
 * the floor is in state 3. stop cancels any of them through the same platform.
 */
package app.call2;

import callstate.CallState2;
import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.core.platform.PlatformMarkerE;

public final class CallTimer extends NamedTimer {

    // 1: ringing resend, 2: supervision, anything else: floor-taken ping
    public final int kind;
    /**
     * Call whose state decides what each expiry does and which each expiry may change.
     */
    public final CallController owner;

    public CallTimer(CallController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        if (kind == 1) {
            name = "CP: RingingResendTimer";
            return;
        }
        if (kind != 2) {
            name = "CP[" + owner.slot + "]: FloorTakenPingTimer";
            return;
        }
        name = "CP[" + owner.slot + "]: SupervisionTimer";
    }

    public final void kickSupervision() {
        CallController owner = this.owner;
        // Rearming happens only in the four active states; in any other state the kick is just
        // logged.
        if ((owner.currentState.getState() == CallState2.CONNECTED) || (owner.currentState.getState() == CallState2.TRYING) || (owner.currentState.getState() == CallState2.RINGING) || (owner.currentState.getState() == CallState2.MT_SETUP)) {
            owner.platform.schedule(this, owner.timers.supervisionTimer);
        } else {
            DebugLog.debug3(8, "CP[", owner.slot, "]: kick supervision timer in state ", owner.currentState.getState());
        }
    }

    public final void stop() {
        owner.platform.cancel(this);
    }

    public final void schedulePing() {
        owner.platform.schedule(this, owner.timers.floorTakenPingTimer);
    }

    @Override
    public final void expired() {

        CallController owner = this.owner;
        switch (kind) {

        case 1:
            if (owner.currentState.getState() == CallState2.RINGING) {
                // mediaMode is passed and then incremented, so each resend carries the next value,
                // and the timer rearms after 1000 for as long as the call keeps ringing.
                owner.callActions.onEmergencyState(owner.mediaMode++);
                owner.platform.schedule(this, 1000L);
            } else {
                DebugLog.debug3(2, "CP[", owner.slot, "]: RingingResendTimer expired in state ", owner.currentState.getState());
            }
            break;
        // Supervision timers (kind 2) reach this branch. Trying, ringing and connected calls go to
        // IDLE with reason 12 and 2, every other state goes to IDLE with 0 and 0, and all then get
        // call error 5.
        default:
            {
                CallState2 state = owner.currentState.getState();
                DebugLog.debug3(2, "CP[", owner.slot, "]: Supervision timer expired in state ", state);
                if ((state == CallState2.TRYING) || (state == CallState2.RINGING) || (state == CallState2.CONNECTED)) {
                    owner.changeState(CallState2.IDLE, 12, 2);
                } else if (state == CallState2.MT_SETUP) {
                    owner.changeState(CallState2.IDLE, 0, 0);
                } else {
                    owner.changeState(CallState2.IDLE, 0, 0);
                }
                owner.session.callErrorInd(5, null);
            }
            break;
        case 0:
            // The ping runs only in floor state 3; in any other floor state it logs and is not
            // rescheduled, so pinging stops.
            if (owner.callState == 3) {
                PlatformMarkerE location = owner.listener;
                LocationInfo currentLocation = null;
                if (location != null) {
                    currentLocation = ((LocationTracker) location).getCurrentLocation(false);
                }
                owner.sendRxReport(false, currentLocation);
                owner.callActions.onLocationRx(owner.statusV, currentLocation, owner.rxReport);
                // statusV advances after each report and wraps from 255 to 0.
                owner.statusV = (owner.statusV + 1) % 256;
                owner.platform.schedule(this, owner.timers.floorTakenPingTimer);
            } else {
                DebugLog.debug3(2, "CP[", owner.slot, "]: FloorTakenPing expired in floor state ", FloorState.getName(owner.callState));
            }
        break;
        }
    }
}
