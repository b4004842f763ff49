/*
 * Timer whose expiry runs one of two jobs fixed by mode. In mode 0 it restarts the emergency group
 * call to activeChannelIndex. If that group is already in a call in state 1 or 3, it queues an
 * escalation on that call instead. If the device is offline or the new call fails to start, it
 * reschedules CallManager's timeout task after one second. Any other mode only re-sends the
 * selected-TX highlight, and only when isolation is on and more than one call exists.
 */
package app.call2;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

/**
 * Timer shared by two jobs, chosen by {@link #mode}: mode 0 restarts the emergency
 * group call, any other mode refreshes the selected-TX highlight.
 */
public final class EmergencyCallRestartTimer extends NamedTimer {
    public final CallManager callManager;
    public final int mode;

    public EmergencyCallRestartTimer(final CallManager callManager, final int mode) {
        this.mode = mode;
        this.callManager = callManager;
        // Only modes other than 1 get this timer name.
        if (mode != 1) {
            this.name = "CmEmergencyCallRestartTimer";
        }
    }

    @Override
    public final void expired() {
        switch (mode) {
            case 0:
                DebugLog.debug1(8, "CMI: Restart emergency call to gid=", callManager.activeChannelIndex);

                // connectionState 2 is treated as offline: the call is not tried, and control
                // falls through to the retry schedule below.
                if (callManager.connectionState == 2) {
                    DebugLog.debug2(1, "CMI: Failed to restart emergency call to gid=", callManager.activeChannelIndex, " because we are offline");
                } else if (callManager.activeChannelIndex <= 0) {
                    DebugLog.debug0(2, "CM: emergenyCall not set in restart emergency call");
                    return;
                } else {
                    // If the emergency group is already in a call, escalate it instead of dialing
                    final CallInstance existing = callManager.findActiveCallByChannel(callManager.activeChannelIndex);
                    if (existing != null
                            && (existing.state == 1
                            || existing.state == 3)) {
                        DebugLog.debug0(2, "CMI: Emergency group already in call. Escalate ourselves into emergency");
                        EscalateToEmergencyTask escalateToEmergencyTask = new EscalateToEmergencyTask(existing, true, true);
                        existing.taskRunner.enqueue(escalateToEmergencyTask);
                        // Returns without rescheduling, because the escalation task now owns the
                        // existing call.
                        return;
                    } else {
                        // Normal path: start a new emergency group call
                        callManager.callSequence = (callManager.callSequence + 1) % 256;

                        if (callManager.startGroupCall(callManager.activeChannelIndex, true) == null) {
                            DebugLog.debug1(1, "CMI: Failed to restart emergency call to gid=", callManager.activeChannelIndex);
                        } else {
                            // A successful start leaves without rescheduling.
                            break;
                        }
                    }
                }
                // Reached after the offline branch or a failed start, so the restart is attempted
                // again one second later.
                callManager.clock.schedule(callManager.timeoutTask, 1000L);
                break;

            default:
                if (callManager.multiCallIsolation) {
                    if (callManager.getCallCount() > 1) {
                        callManager.callIndicator.updateSelectedTx(
                                callManager.isolationState.state,
                                callManager.isolationState.channel);
                    }
                }
                break;
        }
    }
}
