/*
 * Queued task that raises a group call to emergency. When run, it marks the session, the local
 * participant and the call controller's state as emergency. With restartCall set, it also logs the
 * emergency and tells the call UI.
 */
package app.call2;

import app.queue.Task;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.core.common.EmergencyState;

public final class EscalateToEmergencyTask extends Task {
    public final CallInstance callChannel;
    public final boolean forceEmergency;
    public final boolean restartCall;

    public EscalateToEmergencyTask(CallInstance callInstance, boolean updateContext, boolean logEvent) {
        this.callChannel = callInstance;
        this.forceEmergency = updateContext;
        this.restartCall = logEvent;
    }

    @Override
    public final void process() {
        CallSession callSession = this.callChannel.callData;
        int instanceId = this.callChannel.instanceId;
        // Without call data it reports event 36, and for a private call event 33, each tagged with
        // the task name; nothing else changes.
        if (callSession == null) {
            this.callChannel.signaller.deliverEvent(instanceId, 36, "EscalateToEmergency");
        } else if (!callSession.groupCall) {
            this.callChannel.signaller.deliverEvent(instanceId, 33, "EscalateToEmergency");
        } else if (this.forceEmergency || !callSession.emergency) {
            callSession.emergencyRequested = true;
            callSession.emergency = true;
            // The local participant is flagged only when myIndex is a valid index.
            if (!(callSession.participants == null || callSession.myIndex < 0 || callSession.myIndex >= callSession.participants.length)) {
                callSession.participants[callSession.myIndex].isEmergency = true;
            }
            CallController callController = this.callChannel.callProcessor;
            EmergencyState emergencyState = EmergencyState.EMERGENCY;
            callController.emergencyState = emergencyState;
            callController.currentState.setEmergencyState(emergencyState);
            if (this.restartCall) {
                this.callChannel.logEmergencyCall();
                this.callChannel.callUi.emergencyStarted(this.callChannel.callData.emergency);
            }
        }
    }
}
