/*
 * Reacts to each call event from a flow by updating the call view model: closing alert dialogs,
 * publishing call-ended data and moving the PTT button to group selection on some emergencies.
 * emit casts the value to a CallEvent and takes one branch by event type. Other event types change
 * nothing and still return Unit. All UI effects go through the view model's dialog factory, use
 * cases and live data, while CallUseCase supplies the global in-call status and active call.
 */
package app.calls.ui;


import app.text.Checks;
import app.chat.CallData;
import app.events.CallEndedEvent;
import app.events.CallUpdateEvent;
import app.events.EmergencyCallEvent;
import app.events.EmergencyEscalateEvent;
import app.events.StateChangeEvent2;
import app.network.CallUseCase;
import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.pttbutton.EntrySelectionType;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import com.milalia.eptt.core.common.CallDropReason;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import util.CallUtils;

import java.util.ArrayList;

public final class CallEventCollector implements FlowCollector {
    /**
     * View model whose dialog factory, use cases, live data and view state every branch of emit
     * acts on.
     */
    public final CallViewModel viewModel;

    public CallEventCollector(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The flow must emit only CallEvent values; any other type throws ClassCastException here.
        CallEvent event = (CallEvent) value;
        boolean term = event instanceof CallUpdateEvent;
        CallViewModel vm = this.viewModel;
        if (term) {
            // An update only matters while the being-alerted dialog is open; the active call's
            // originator then decides whether that dialog is replaced by the terminating alert
            // dialog.
            if (vm.dialogFactory.isDialogShowing("TAG_ALERT_CALL_BEING_ALERTED")) {
                EmergencyCall activeCall = CallUseCase.getActiveCall();
                // With no active call the dialog is left as it is.
                if (activeCall != null) {
                    Participant participant = activeCall.getOriginator();
                    if (participant != null) {
                        int i = participant.userId;
                        // Only an originator missing from the contact list closes the alert dialog
                        if (vm.contactListUseCase.getContactEntry(i) == null) {
                            Debugger.i("CVM", "call updated while alert call is shown");
                            vm.dialogFactory.dismissDialog("TAG_ALERT_CALL_BEING_ALERTED");
                            vm.dialogUseCase.showTerminatingAlertDialog(activeCall);
                        }
                    } else {
                        // A call with no originator is handled like an originator missing from the
                        // contacts: the dialog is swapped for the terminating alert.
                        Debugger.i("CVM", "call updated while alert call is shown");
                        vm.dialogFactory.dismissDialog("TAG_ALERT_CALL_BEING_ALERTED");
                        vm.dialogUseCase.showTerminatingAlertDialog(activeCall);
                    }
                }
            }
        }
        else if (event instanceof CallEndedEvent) {
            // The log line carries the in-call flag and end reason, then either the drop reason
            // name when the reason is 12 or the isMO flag otherwise.
            boolean base = CallUseCase.isInCall();
            CallEndedEvent cee = (CallEndedEvent) event;
            StringBuilder builder = new StringBuilder();
            builder.append("ended inCall-=");
            builder.append(base);
            builder.append(" CER=");
            builder.append(cee.reason);
            int reason = cee.reason;
            if (reason == 12) {
                builder.append(", CDR=");
                String str4 = CallDropReason.getName(cee.dropReason);
                builder.append(str4);
            } else {
                builder.append(", isMO=");
                builder.append(cee.isMO);
            }
            Debugger.i("CVM", builder.toString());
            // Surveillance is cleared and presence refreshed only when CallUseCase reports no call
            // in progress; the refresh is requested with a 1000 ms delay.
            if (!CallUseCase.isInCall()) {
                vm.surveillanceLive.postValue(Boolean.FALSE);
                UiRequestReason reason2 = UiRequestReason.OnCallEnd;
                vm.refreshPresenceUseCase.refreshPresenceAfterDelay(1000L, true, reason2);
            }
            EmergencyCall call = cee.getCall();
            // The checkEndReason result for this reason and call goes into CallData as its fourth
            // argument, next to the raw reason and drop reason.
            boolean t = CallUtils.checkEndReason(cee.reason, call);
            boolean isSpeaking = cee.getCall().isSpeaking();
            Participant[] participants = cee.getCall().getParticipants();
            // Copies the participants into a new list, so later writes to the call's array do not
            // reach CallData; a null array stays null.
            ArrayList localList = participants != null ? new ArrayList<>(java.util.Arrays.asList(participants)) : null;
            CallData callData = new CallData(cee.byMe, cee.reason, cee.dropReason, t,
                    false,
                    isSpeaking,
                    null,
                    null,
                    localList,
                    cee.isMO,
                    cee.getCall(), false,
                    cee.callType, 2048);
            // The same CallData instance goes to both the cancel live data and the call-ended use
            // case.
            vm.callCanceledLive.postValue(callData);
            vm.callEndedUseCase.updateCallState(callData);
            // Mode and PTT idle state are recomputed after the call state update, using whatever
            // view state is current at that moment.
            vm.updateMode("call ended");
            vm.updatePttButtonIdleState(vm.viewStateManager.currentState);
        }
        else if (event instanceof StateChangeEvent2) {
            EmergencyCall localCall2 = event.getCall();
            int state = localCall2.getState();
            // Both alert dialogs close only when the call is in state 1 at level 3; any other
            // state or level leaves them open.
            if (state == 1) {
                if (localCall2.getLevel() == 3) {
                    vm.dialogFactory.dismissDialogs("TAG_ALERT_CALL_ALERTING", "TAG_ALERT_CALL_BEING_ALERTED");
                }
            }
        }
        else if ((event instanceof EmergencyCallEvent) || (event instanceof EmergencyEscalateEvent)) {
            EmergencyCall emergencyCall = event.getCall();
            // These values are only logged; the condition below reads the feature flag and duplex
            // flag again.
            boolean bool = vm.commonUseCase.isFeatureEnabled(23);
            boolean inCall = CallUseCase.isInCall();
            boolean isEmer = emergencyCall.isDuplex();
            ViewState vState = vm.viewStateManager.currentState;
            StringBuilder builder2 = new StringBuilder();
            builder2.append("event=");
            builder2.append(event);
            builder2.append(" channelMode=");
            builder2.append(bool);
            builder2.append(" inCall=");
            builder2.append(inCall);
            builder2.append(" initEme=");
            builder2.append(isEmer);
            builder2.append(" vState=");
            builder2.append(vState);
            Debugger.i("CVM", builder2.toString());
            // Because && binds tighter than ||, the button moves when feature 23 is off and the
            // call is duplex, or when an EmergencyCallEvent has forMe set.
            if (!vm.commonUseCase.isFeatureEnabled(23) && emergencyCall.isDuplex()
                    || event instanceof EmergencyCallEvent && ((EmergencyCallEvent) event).forMe) {
                EmergencyCall call = event.getCall();
                PttButtonUseCase localPttButtonUseCase = vm.pttButtonUseCase;
                Checks.checkNotNullParameter("call", call);
                // The old selection type is read before it is overwritten, so the log shows the
                // value being replaced.
                Enum localEnum = localPttButtonUseCase.selectionType;
                String name = localEnum.name();
                boolean bool2 = CallUseCase.isInCall();
                Debugger.i("PBUC", "emitInitiatedEmergency sel=" + name + " inCall=" + bool2 + " r=classic self emergency");
                EntrySelectionType selectionType = EntrySelectionType.GROUP;
                // Group selection is set before the current state is emitted for the emergency
                // call.
                localPttButtonUseCase.setSelectionType(selectionType);
                localPttButtonUseCase.emitCurrentState(call);
            }
        }
        // Every branch, including events that match none, finishes without suspending and returns
        // Unit.
        return Unit.INSTANCE;
    }
}
