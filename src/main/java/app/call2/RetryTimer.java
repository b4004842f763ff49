/*
 * A named timer with one of two jobs, chosen by the constructor. For a presence manager it tries
 * to read a valid initial location, rescheduling itself after 20000 for the first two attempts,
 * then sends an idle update with whatever it has. For a call controller it resends the emergency
 * state every 500 ms until the controller's maximum number of resends is exceeded, then returns
 * the call to IDLE and reports error 4. Both modes count in attempts, which only start() resets to
 * 0.
 */
package app.call2;

import app.messagedb.TimerScheduler;
import app.voice.LogHelper;
import callstate.CallState2;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;
import registration.PresenceManager;

/** Resends the emergency state of a call (mode 0) or retries the initial presence location (mode 1). */
public final class RetryTimer  extends NamedTimer
{

    public final int mode;

    public final Object owner;

    public RetryTimer(PresenceManager presenceManager)
    {
        mode = 1;
        owner = presenceManager;
        name = "IpInitialLocUpTimer";
    }

    /**
     * Counts expiries. In mode 1 it starts at 0 and is never reset here.
     */
    public int attempts = 0;

    public RetryTimer(CallController callController)
    {
        mode = 0;
        owner = callController;
        name = LogHelper.appendIntSuffix(new StringBuilder("CP["), callController.slot, "]: EmergencyStateResendTimer");
    }

    @Override
    public void expired ()
    {
        switch (mode) {

        case 1:
        {
            final PresenceManager presence = (PresenceManager)owner;
            // Without a location source the expiry does nothing and is not rescheduled.
            if (presence.locationSource != null) {
                ++attempts;
                LocationInfo loc = ((LocationTracker)presence.locationSource).getCurrentLocation(false);
                // A location counts as valid only when both the latitude and longitude bits are
                // set; it is then sent at once, after location updating is switched off if
                // presence was active.
                if (loc != null
                        && (loc.valid & LocationInfo.IS_VALID_LATITUDE) == LocationInfo.IS_VALID_LATITUDE
                        && (loc.valid & LocationInfo.IS_VALID_LONGITUDE) == LocationInfo.IS_VALID_LONGITUDE)
                {
                    DebugLog.debug0(8, "IP: Got valid initial location.");
                    if (presence.presenceActive) {
                        presence.presenceActive = false;
                        presence.registrar.setLocationUpdating(false);
                    }
                    presence.sendIdleUpdate(loc);
                }
                else {
                    // Example: attempts 1 and 2 reschedule after 20000, and the third expiry gives
                    // up.
                    if (this.attempts < 3) {
                        DebugLog.debug1(8, "IP: No valid location. Try again. attept=", this.attempts);
                        presence.scheduler.schedule(this, 20000);
                    }
                    else {
                        DebugLog.debug2(2, "IP: Failed to get initial location after ", this.attempts, " tries. Give up.");
                        loc = null;
                        if (presence.locationSource != null) {
                            loc = ((LocationTracker)presence.locationSource).getCurrentLocation(false);
                            // On give-up, a location with no valid bits is sent as null. A partly
                            // valid location is sent as it is, and it can switch location updating
                            // off when no presence timer is pending.
                            if (loc != null && loc.valid == 0) {
                                DebugLog.debug0(8, "IP: null location since it's not valid");
                                loc = null;
                            }
                            if (loc != null &&
                                !presence.scheduler.hasTimer(presence.presenceTimer) &&
                                presence.presenceActive) {
                                presence.presenceActive = false;
                                presence.registrar.setLocationUpdating(false);
                            }
                        }
                        else if (presence.active) {
                            DebugLog.debug0(8, "IP: Send invalid location");
                            presence.active = false;
                            loc = new LocationInfo();
                            loc.valid = 0;
                            loc.timestamp = (int)(System.currentTimeMillis() / 1000);
                        }
                        presence.sendIdleUpdate(loc);
                    }
                }
            }
        }
        break;

        case 0:
        {
            final CallController callProcessor = (CallController) owner;
            DebugLog.debug1(2, "CP: EmergencyStateResendTimer expired in CpState ",
                      callProcessor.currentState.getState());
            ++attempts;
            // Example: with maxResends 3, expiries 1 to 3 resend and reschedule, and the fourth
            // returns the call to IDLE. statusW is passed and then incremented, so each resend
            // carries a value one higher than the last.
            if (attempts <= callProcessor.timers.maxResends) {
                callProcessor.callActions.onEmergencyStateChange(callProcessor.statusW++,
                        callProcessor.emergencyState);

                // if we don't get an ACK in 500 ms, try to send again.
                callProcessor.platform.schedule(this, 500);
            }
            else {
                // Emergency state not acked: change back to idle and notify the app.
                CallState2 state = callProcessor.currentState.getState();
                // Calls that are trying, ringing, in MT setup or connected go to IDLE with codes
                // 12 and 3; calls in any other state use 0 and 0.
                if (state == CallState2.TRYING || state == CallState2.RINGING
                        || state == CallState2.MT_SETUP || state == CallState2.CONNECTED)
                {
                    callProcessor.changeState(
                            CallState2.IDLE,
                            12,
                            3);
                }
                else {
                    callProcessor.changeState(CallState2.IDLE, 0, 0);
                }
                // Notify app layer of failure
                callProcessor.session.callErrorInd(4, null);
            }
        }
        break;

        }
    }

    /** Starts the emergency state resends (mode 0): no attempts yet, the first resend in 500 ms. */
    public void start()
    {
        // Resetting attempts first gives the full number of resends each time start is called.
        attempts = 0;
        ((CallController) owner).platform.schedule(this, 500L);
    }
}
