/*
 * Provides the registration processor's named timers, with one class covering several kinds picked
 * by timerType. On expiry, the response, auto-retry and re-registration timers forward to the
 * processor's current state, so the handler that runs depends on which state is active. The idle
 * keep-alive timer checks location when the primary channel is idle and reschedules itself. The
 * location-update timer turns on presence location updating.
 */
package registration;

import app.callmanager.CoreManager;
import app.client.ClientState;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

/**
 * Some generic timers used in the signaling procedures.
 *
 * @see RegistrationProcessor
 */
public final class TimerTask2 extends NamedTimer {
    public final RegistrationProcessor owner;

    public final int timerType;

    public TimerTask2(RegistrationProcessor owner, int timerType) {
        this.timerType = timerType;
        this.owner = owner;

        // Type 0 and any value not listed here get the name RpResponseTimer.
        switch (timerType) {
            case 1:
                name = "AutoRetryTimer";
                break;
            case 2:
                name = "IdleKeepAliveTimer";
                break;
            case 3:
                name = "RpLocUpTimer";
                break;
            case 4:
                name = "ReRegTimer";
                break;
            default:
                name = "RpResponseTimer";
                break;
        }
    }

    @Override
    public void expired() {
        switch (timerType) {
            case 0:
                owner.currentState.onResponseExpired();
                break;
            case 1:
                owner.currentState.onAutoRetryTimerExpired();
                break;
            case 2: {
                // If idle keep alive is not set (0), keep alive is disabled.
                // If idle keep alive time is greater than or equal to session timer, keep alive is not required.
                PlatformInfo platformInfo = owner.platformInfo;
                if (platformInfo == null) {
                    break;
                }
                int idleKeepAlive = platformInfo.idleKeepAlive;
                // Keep-alive must be positive and shorter than the session lifetime minus two
                // minutes, in seconds. With a 30-minute lifetime the limit is 1680 s, so 600
                // qualifies and 1800 does not.
                if (idleKeepAlive > 0 && idleKeepAlive < (owner.lifetimeMinutes - 2) * 60) {
                    if (owner.primarySocket.isReady(true)) {
                        CoreManager manager = owner.stateHandler.manager;
                        // A location check is made only when the primary socket is ready and the
                        // primary channel is IDLE.
                        if (manager.stpPrimaryChannel.state == ClientState.IDLE) {
                            manager.idleLocationModule.checkLocation();
                        }
                    }

                    // Reset timer
                    platformInfo = owner.platformInfo;
                    // The settings are read again so the reschedule follows the current values.
                    // When the check fails the timer is not re-armed, and keep-alive stops.
                    if (platformInfo == null) {
                        break;
                    }
                    idleKeepAlive = platformInfo.idleKeepAlive;
                    if (idleKeepAlive > 0 && idleKeepAlive < (owner.lifetimeMinutes - 2) * 60) {
                        TimerTask2 idleKeepAliveTimer = owner.idleKeepAliveTimer;
                        // Seconds are widened to long before being multiplied into milliseconds,
                        // so 600 becomes 600000.
                        owner.scheduler.schedule(idleKeepAliveTimer, (long) idleKeepAlive * 1000);
                    }
                }
                break;
            }
            case 3: {
                DebugLog.debug0(8, "CM: locationUpdateNeeded");
                PresenceManager presence = owner.stateHandler.manager.idleLocationModule;
                // This sets the flag that PacketHandler.sendLocationUpdate clears once the
                // presence timer is gone, so repeated expiries enable updating only once.
                if (presence.locationSource != null && !presence.presenceActive) {
                    presence.presenceActive = true;
                    presence.registrar.setLocationUpdating(true);
                } else {
                    DebugLog.debug1(64, "IP: locationUpdateNeeded already ", presence.presenceActive);
                }
                break;
            }
            default:
                // Type 4 and any other value not handled above go to onReRegTimerExpired.
                owner.currentState.onReRegTimerExpired();
                break;
        }
    }
}
