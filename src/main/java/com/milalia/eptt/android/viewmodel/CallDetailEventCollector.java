/*
 * Routes call events from a flow into the call-detail view model, choosing the handling by the
 * kind given at construction. Kind 0 treats each value as a call-manager event, and any other kind
 * treats it as a per-call event, so a value of the other type fails the cast with a
 * ClassCastException. Both paths read and update the view model's currentCall: a NewCallEvent
 * installs it, and many per-call events are then ignored unless their call id matches it. The
 * collector keeps no state of its own, and emit returns Unit directly in every case.
 */
package com.milalia.eptt.android.viewmodel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.coroutines.Continuation;



import app.util.DebugLog;
import app.text.Checks;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.model.UiCallFloorStates;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import app.events.AdhocCallCanceledEvent;
import app.events.CallEndedEvent;
import app.events.CallErrorEvent;
import app.events.NewCallEvent;
import app.events.CallUpdateEvent;
import app.events.EmergencyCallEvent;
import app.events.EmergencyCancelEvent;
import app.events.EmergencyErrorEvent;
import app.events.EmergencyEscalateEvent;
import app.events.FloorDenyEvent;
import app.events.FloorGrantEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;
import app.events.GroupCallCanceledEvent;
import app.events.StateChangeEvent2;
import app.util.HashUtil;
import app.voice.LogHelper;
import app.network.ConfigurationUseCase;

public final class CallDetailEventCollector implements FlowCollector {
    public final CallDetailViewModel viewModel;
    /**
     * 0 selects the call-manager path in emit; every other value selects the per-call path.
     */
    public final int kind;

    public CallDetailEventCollector(CallDetailViewModel callDetailViewModel, int kind) {
        this.kind = kind;
        this.viewModel = callDetailViewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        final Unit unit = Unit.INSTANCE;
        String coreTitle = null;
        int i = this.kind;
        CallDetailViewModel callDetailViewModel = this.viewModel;
        switch (i) {
            case 0:
                CallManagerEvent event = (CallManagerEvent) value;
                callDetailViewModel.getClass();
                Checks.checkNotNullParameter("event", event);
                LogHelper.logInfoStrings("onESChatCallManagerEvent event=", event.getName(), "CDVM");
                // Only NewCallEvent changes view-model state; the cancel and error events are logged
                // and otherwise dropped.
                if (!(event instanceof NewCallEvent)) {
                    if (event instanceof AdhocCallCanceledEvent) {
                        AdhocCallCanceledEvent adhocCallCanceledEvent = (AdhocCallCanceledEvent) event;
                        Debugger.i("CDVM", "AdhocCallCanceled reason=" + adhocCallCanceledEvent.reason + ", uids=" + adhocCallCanceledEvent.uids);
                    } else if (event instanceof GroupCallCanceledEvent) {
                        GroupCallCanceledEvent groupCallCanceledEvent = (GroupCallCanceledEvent) event;
                        StringBuilder sb = new StringBuilder("GroupCallCanceled reason=");
                        sb.append(groupCallCanceledEvent.reason);
                        sb.append(", gid=");
                        LogHelper.appendLogInt(sb, groupCallCanceledEvent.groupId, "CDVM");
                    } else if (event instanceof CallErrorEvent) {
                        CallErrorEvent callErrorEvent = (CallErrorEvent) event;
                        Debugger.e("CDVM", "call error index=" + callErrorEvent.callId + " err=" + ErrorCode.getName(callErrorEvent.error) + " x=" + callErrorEvent.extra);
                    }
                } else {
                    EmergencyCall call = ((NewCallEvent) event).call;
                    Participant participant = call.getOriginator();
                    // The originator id is logged as null when the call has no originator.
                    Integer numValueOf = participant != null ? Integer.valueOf(participant.userId) : null;
                    boolean zIsDuplex = call.isDuplex();
                    Debugger.s("CDVM", " call originator user id is  " + numValueOf + " emg MO Call " + zIsDuplex);
                    String title = call.getTitle();
                    // currentCall still holds the previous call at this point; its title is logged
                    // next to the new one, or null when there is none.
                    EmergencyCall activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null) {
                        coreTitle = activeCall.getTitle();
                    }
                    Debugger.s("CDVM", "new call " + title + ", coreCall=" + coreTitle);
                    // The new call is skipped only when all three hold: the view model is
                    // initialized, the call is recording and the call is not duplex. For example,
                    // initialized=true, recording=true and duplex=false leave currentCall as it
                    // was.
                    if (!callDetailViewModel.initialized || !call.isRecording() || call.isDuplex()) {
                        // For a non-duplex call an existing current call wins and is set again
                        // instead of the new one, so only a duplex call, or a call arriving with
                        // no current call, replaces currentCall.
                        if (!call.isDuplex()) {
                            activeCall = callDetailViewModel.currentCall;
                            if (activeCall != null) {
                                call = activeCall;
                            }
                        }
                        callDetailViewModel.setCurrentCall(call);
                        // currentCall is read back after setCurrentCall, so whatever the setter
                        // stored is what gets emitted; a call whose state is 1 is stored but not
                        // emitted.
                        activeCall = callDetailViewModel.currentCall;
                        if (activeCall != null) {
                            Debugger.s("CDVM", " emitting the call to the view, ".concat(activeCall.getTitle()));
                            if (activeCall.getState() != 1) {
                                callDetailViewModel.emitCurrentCall(activeCall);
                            }
                        }
                    }
                }
                break;
            default:
                EmergencyCall activeCall;
                // Per-call path: every kind other than 0 ends up here.
                CallEvent callEvent = (CallEvent) value;
                callDetailViewModel.getClass();
                Checks.checkNotNullParameter("event", callEvent);
                LogHelper.logInfoInt("onCallEvent i=", callEvent.getCall().getId(), "CDVM");
                if (callEvent instanceof CallEndedEvent) {
                    Debugger.i("CDVM", "onCallEvent i=" + callEvent.getCall().getId() + " call has ended yey!!!");
                    callDetailViewModel.commonUseCase.getClass();
                    // With a headset connected, any ended call ends the detail view: the status is
                    // emitted and currentCall is cleared even when the ended call is a different
                    // one.
                    if (ConfigurationUseCase.isHeadsetConnected()) {
                        callDetailViewModel.emitCallEndStatus(callEvent, ((CallEndedEvent) callEvent).byMe, ((CallEndedEvent) callEvent).reason, ((CallEndedEvent) callEvent).dropReason, ((CallEndedEvent) callEvent).callType, ((CallEndedEvent) callEvent).isMO, ((CallEndedEvent) callEvent).isGroupCall);
                        callDetailViewModel.setCurrentCall(null);
                    } else {
                        // Without a headset, only the end of the current call counts; an ended
                        // call with another id, or no current call at all, leaves everything
                        // unchanged.
                        activeCall = callDetailViewModel.currentCall;
                        if (activeCall != null) {
                            EmergencyCall call2 = callEvent.getCall();
                            if (activeCall.getId() == call2.getId()) {
                                callDetailViewModel.emitCallEndStatus(callEvent, ((CallEndedEvent) callEvent).byMe, ((CallEndedEvent) callEvent).reason, ((CallEndedEvent) callEvent).dropReason, ((CallEndedEvent) callEvent).callType, ((CallEndedEvent) callEvent).isMO, ((CallEndedEvent) callEvent).isGroupCall);
                                // Clearing after emitting means later events for this id no longer
                                // pass the currentCall checks below.
                                callDetailViewModel.setCurrentCall(null);
                            }
                        }
                    }
                } else if (callEvent instanceof StateChangeEvent2) {
                    EmergencyCall call3 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    // Events for calls other than the current one are dropped. This id check
                    // guards every branch below except emergency call, emergency cancel and
                    // emergency escalate.
                    if (activeCall != null && activeCall.getId() == call3.getId()) {
                        Debugger.i("CDVM", "stateChange=" + ((StateChangeEvent2) callEvent).state);
                        callDetailViewModel.onCallStateChanged(call3);
                        // The call is pushed to the view here only while the view model is not
                        // initialized and the call reports level 3 and state 1; the log below
                        // labels these two values "state" and "callType".
                        if (call3.getLevel() == 3 && call3.getState() == 1 && !callDetailViewModel.initialized) {
                            Debugger.i("CDVM", LogHelper.newBuilderIntPair("StateChange state=", call3.getLevel(), " callType=", call3.getState(), " userAtInCallScreen=").append(callDetailViewModel.initialized).toString());
                            callDetailViewModel.emitCurrentCall(call3);
                        }
                    }
                } else if (callEvent instanceof CallUpdateEvent) {
                    EmergencyCall call4 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call4.getId()) {
                        Participant[] participants = call4.getParticipants();
                        // Logs the participant count, or null when the call has no participant
                        // array.
                        Debugger.i("CDVM", "update pSize=" + (participants != null ? Integer.valueOf(participants.length) : null));
                        callDetailViewModel.onCallUpdated(call4);
                    }
                } else if (callEvent instanceof FloorGrantEvent) {
                    // The four floor events map one-to-one onto UiCallFloorStates: grant to
                    // GRANTED, idle to IDLE, deny to DENY and revoke to REVOKE.
                    EmergencyCall call5 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call5.getId()) {
                        LogHelper.logInfoInt("floorGrant : granted to user at index ", callEvent.getCall().getId(), "CDVM");
                        callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.GRANTED);
                    }
                } else if (callEvent instanceof FloorIdleEvent) {
                    EmergencyCall call6 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call6.getId()) {
                        Debugger.i("CDVM", "floorIdle : the floor is up for grab");
                        callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.IDLE);
                    }
                } else if (callEvent instanceof FloorDenyEvent) {
                    EmergencyCall call7 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call7.getId()) {
                        Debugger.i("CDVM", "floorDeny : user has been denied the floor");
                        callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.DENY);
                    }
                } else if (callEvent instanceof FloorRevokeEvent) {
                    EmergencyCall call8 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call8.getId()) {
                        Debugger.i("CDVM", "floorRevoke : floor has been revoked for user");
                        callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.REVOKE);
                    }
                } else if (callEvent instanceof FloorTakenEvent) {
                    EmergencyCall call9 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call9.getId()) {
                        Debugger.s("CDVM", "floorTaken ".concat(ParticipantNames.formatParticipant(((FloorTakenEvent) callEvent).participant)));
                        Debugger.i("CDVM", "floorTaken overridePossible=" + ((FloorTakenEvent) callEvent).overridePossible);
                        // The view model receives the event itself, which carries the taking
                        // participant and the overridePossible flag logged above.
                        callDetailViewModel.onFloorTaken(call9, (FloorTakenEvent) callEvent);
                    }
                } else if (callEvent instanceof EmergencyCallEvent) {
                    // Emergency start and cancel apply to any call, current or not; cancel and
                    // emergency error both fall back to IDLE.
                    Debugger.s("CDVM", "emergencyCall : we are now in an emergency call for ".concat(callEvent.getCall().getTitle()));
                    callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.EMERGENCY);
                } else if (callEvent instanceof EmergencyCancelEvent) {
                    Debugger.s("CDVM", "emergencyCancel : emergency call cancelled ".concat(callEvent.getCall().getTitle()));
                    callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.IDLE);
                } else if (callEvent instanceof EmergencyErrorEvent) {
                    EmergencyCall call10 = callEvent.getCall();
                    activeCall = callDetailViewModel.currentCall;
                    if (activeCall != null && activeCall.getId() == call10.getId()) {
                        Debugger.s("CDVM", "emergencyError ".concat(call10.getTitle()));
                        callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.IDLE);
                    }
                } else if (callEvent instanceof EmergencyEscalateEvent) {
                    EmergencyCall call11 = callEvent.getCall();
                    Debugger.s("CDVM", "emergencyEscalate : emergency call has escalated ".concat(call11.getTitle()));
                    // Escalation makes the escalated call the in-call-screen call before
                    // announcing EMERGENCY, again without the current-call check.
                    callDetailViewModel.setActiveInCallScreenCall(call11);
                    callDetailViewModel.emitFloorState(callEvent, UiCallFloorStates.EMERGENCY);
                }
                break;
        }
        // Events of any other type fall through with no effect.
        return unit;
    }
}
