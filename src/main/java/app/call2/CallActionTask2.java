/*
 * Runs one of four actions against a single call instance, chosen by the kind fixed at
 * construction. For kinds 0, 1 and 2, process first checks whether the call has call data. Without
 * it, the action is reported through the signaller as event 36 with the action's name; with it,
 * the action works on the call's controller, its current state object and its history entry. The
 * emergency-cancel branch clears the emergency flags on both the call data and the controller.
 * While the instance state is 0, it also ends the call toward the UI, completes and stores the
 * history entry and notifies the state listener.
 */
package app.call2;

import app.security.SignatureException;
import app.callparams.CallParams;
import app.queue.Task;

import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.UUID;

public final class CallActionTask2 extends Task {
    /**
     * Chooses the branch in process: 0, 1 and 2 each have their own case, and every other value
     * falls to the default transmit-selection branch.
     */
    public final int kind;
    public final CallInstance call;

    public CallActionTask2(CallInstance call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final void process() {
        CallInstance call0 = this.call;
        int instanceId = call0.instanceId;
        switch (this.kind) {
            case 0: {
                // Missing call data turns the request into event 36 carrying the action name;
                // nothing on the call or controller is changed.
                if (call0.callData == null) {
                    call0.signaller.deliverEvent(instanceId, 36, "AnswerCall");
                } else {
                    CallHistEntry histEntry = call0.callData.histEntry;
                    if (histEntry != null) {
                        histEntry.missed = false;
                    }
                    // Event 28 is delivered only when the current state does not report receiving;
                    // while receiving, this branch only clears the missed flag.
                    if (!call0.callProcessor.currentState.isReceiving()) {
                        call0.signaller.deliverEvent(instanceId, 28, null);
                    }
                }
                return;
            }
            case 1: {
                if (call0.callData == null) {
                    call0.signaller.deliverEvent(instanceId, 36, "FloorRelease");
                } else {
                    ByteRingBuffer byteRingBuffer = call0.platformSystem;
                    // The grow result is compared for equality with 1 here, while
                    // CallController.changeState tests it as a bit mask; a result of 3 runs hashOf
                    // there but not here.
                    if (byteRingBuffer.grow(instanceId) == 1) {
                        byteRingBuffer.hashOf(instanceId);
                    }
                    CallController callController = call0.callProcessor;
                    DebugLog.debug3(2, "CP[", callController.slot, "]: floorRelease in state: ", callController.currentState.getState());
                    // The release is handled by whichever state object is current, so its effect
                    // depends on the controller's state at the moment the task runs.
                    callController.currentState.onFloorRelease();
                }
                return;
            }
            case 2: {
                if (call0.callData == null) {
                    call0.signaller.deliverEvent(instanceId, 36, "CancelEmergency");
                } else {
                    DebugLog.debug3(8, "CI[", instanceId, "]: cancelEmergency=", call0.callData.emergencyRequested);
                    if (call0.callData.emergencyRequested) {
                        CallEventHandler callEventHandler = call0.stateListener;
                        int groupId = call0.callData.groupId;
                        CallManager callManager = callEventHandler.callManager;
                        int activeChannel = callManager.activeChannelIndex;
                        // The manager's active channel and timeout task are reset only when they
                        // belong to this call's group: active 7 with group 7 becomes 0 and the
                        // timer is cancelled, while group 5 leaves channel 7 untouched.
                        if (activeChannel == groupId) {
                            DebugLog.debug2(8, "CMI: Emergency call to gid=", activeChannel, " canceled");
                            callManager.activeChannelIndex = 0;
                            callManager.clock.cancel(callManager.timeoutTask);
                        }
                        // Both the controller field and the current state object receive
                        // NO_EMERGENCY, so they agree on the emergency state.
                        call0.callData.emergencyRequested = false;
                        call0.callData.emergency = false;
                        call0.pendingStop = true;
                        EmergencyState emergencyState = EmergencyState.NO_EMERGENCY;
                        CallController callController = call0.callProcessor;
                        callController.emergencyState = emergencyState;
                        callController.currentState.setEmergencyState(emergencyState);
                        // When the instance state is not 0, only the flags are cleared, and
                        // pendingStop stays true.
                        if (call0.state == 0) {
                            DebugLog.debug2(8, "CI[", instanceId, "]: tell upper layer emergency call ended");
                            if (call0.callUi != null) {
                                // With a UI attached, pendingStop is cleared again and the call is
                                // ended with reason 2. Dropping callUi afterwards stops later UI
                                // callbacks for this call.
                                call0.pendingStop = false;
                                DebugLog.event("EMERGENCY_CANCEL CALLID=%d", new Object[]{callController.callId});
                                call0.callUi.emergencyCancelled();
                                call0.inviteHandled = true;
                                call0.logCallEnd(2, 0);
                                call0.callUi.callEnded(2, call0.endedByUser);
                                call0.callUi = null;
                                call0.stateListener.onCallEnded(call0, 2, 0);
                            }
                            CallHistEntry histEntry = call0.callData.histEntry;
                            if (histEntry != null) {
                                // The recording key is rewrapped only when session keys, a session
                                // id and a remote party are all present. A null result throws
                                // SignatureException, so the entry is then neither stored nor
                                // cleared.
                                if (call0.sessionKeys != null) {
                                    UUID sessionId = call0.sessionId;
                                    if (sessionId != null) {
                                        CallParams remoteParty = call0.remoteParty;
                                        if (remoteParty != null) {
                                            histEntry.voiceRecorderUuid = sessionId;
                                            byte[] bArr = remoteParty.key;
                                            VoicePrivacy voicePrivacy = (VoicePrivacy) call0.platformSockets;
                                            Debugger.i("RVP", "reWrapRecordedCallKey");
                                            byte[] reWrapRecordedCallKey = voicePrivacy.nativeVoicePrivacy.reWrapRecordedCallKey(bArr);
                                            if (reWrapRecordedCallKey == null) {
                                                throw new SignatureException("JNI Failure");
                                            }
                                            histEntry.voiceRecorderKey = reWrapRecordedCallKey;
                                            call0.callData.histEntry.voiceRecorderNonce = call0.remoteParty.nonce;
                                        }
                                    }
                                }
                                // endedEntry and timedEntry are the same history entry object.
                                CallHistEntry endedEntry = call0.callData.histEntry;
                                endedEntry.endReason = 2;
                                long nowSeconds = System.currentTimeMillis() / 1000L;
                                CallHistEntry timedEntry = call0.callData.histEntry;
                                // Duration in whole seconds, with the entry timestamp read as
                                // seconds: a timestamp of 1000 and a current time of 1045 gives
                                // 45.
                                endedEntry.duration = (int) (nowSeconds - timedEntry.timestamp);
                                call0.stateListener.callManager.serviceCallback.addEntry(timedEntry);
                                // Clearing the reference after handing the entry to the callback
                                // makes the null check above skip it on any later cancel.
                                call0.callData.histEntry = null;
                            }
                            // The state change is reported whenever the instance state is 0,
                            // whether or not a UI was attached.
                            call0.stateListener.onCallStateChange(call0, call0.state);
                        }
                    } else {
                        call0.signaller.deliverEvent(instanceId, 33, "CancelEmergency");
                    }
                }
                return;
            }
            default: {
                // Group calls are selected by group id with selector 1, and other calls by call id
                // with selector 4. A group id of 0 or less, missing call data or a call id of 0 or
                // less is only logged.
                if (call0.isGroupCall()) {
                    int groupId = call0.getGroupId();
                    if (groupId > 0) {
                        call0.stateListener.selectTx(1, groupId);
                    } else {
                        DebugLog.debug2(2, "CI[", instanceId, "]: cannot set selected call TX because GID is unknown");
                    }
                } else {
                    int callId = call0.callProcessor.callId;
                    if (call0.callData != null && callId > 0) {
                        call0.stateListener.selectTx(4, callId);
                    } else {
                        DebugLog.debug2(2, "CI[", instanceId, "]: call or callid not valid in set selected call TX");
                    }
                }
                return;
            }
        }
    }
}
