/*
 * Collects values from three flows and turns them into button-state changes on a PttButtonUseCase.
 * One class serves all three flows, and kind picks which flow: 0 for call events, 1 for
 * call-manager events, and any other value for ESChat events. Call events are logged first. When
 * feature 23 is on, they may then be dropped, and otherwise they are dispatched by subclass to the
 * controller's emit methods. The collector never suspends; each handler runs to its end before
 * emit returns.
 */
package callstate;

import app.chat.ChatChannelItem;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.Continuation;

import app.events.CallEndedEvent;
import app.events.CallErrorEvent;
import app.events.StateChangeEvent2;
import app.events.VoiceCallStateEvent;
import app.events.FloorDenyEvent;
import app.events.FloorGrantEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.voice.LogHelper;

public final class CallEventCollector implements FlowCollector {

    private static final String TAG_PBUC = "PBUC";

    /**
     * Fixed for the collector's lifetime; a value whose type does not match the kind's cast throws
     * ClassCastException in emit.
     */
    public final int kind;
    public final PttButtonUseCase pttButtonController;

    public CallEventCollector(PttButtonUseCase pttButtonController, int kind) {
        this.kind = kind;
        this.pttButtonController = pttButtonController;
    }


    @Override
    public final Object emit(Object value, Continuation frame) {
        // The handlers are plain synchronous calls, so emit returns Unit at once rather than the
        // suspension marker.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke$handleEvent(this.pttButtonController, (CallEvent) value);
                return unit;
            case 1:
                invoke$handleEvent$1(this.pttButtonController, (CallManagerEvent) value);
                return unit;
            // Kinds other than 0 and 1 fall through here, so kind 2 and any larger value both
            // reach the ESChat handler.
            default:
                invoke$handleEvent$2(this.pttButtonController, (ESChatEvent) value);
                return unit;
        }
    }


    /**
     * Logs the event, applies the feature-23 filter, then checks the event's type in order. The
     * first match emits at most one state change and returns, and unmatched types emit nothing.
     */
    public static void invoke$handleEvent(PttButtonUseCase controller, CallEvent event) {
        String n = event.getName();
        int index = event.getCall().getIndex();
        Object focus = controller.callEventListener.focusedCall.getValue();
        ChannelListUseCase channelListUseCase = controller.channelListUseCase;
        ChatChannelItem txChannel = channelListUseCase.getTxChannel();
        // Stays null with no transmit channel, so the log then reads tx=null.
        Integer num = null;
        if (txChannel != null) {
            num = txChannel.entry.id;
        }
        StringBuilder builder = new StringBuilder("received call event ");
        builder.append(n).append(" index=").append(index).append(",focus=").append(focus).append(",tx=").append(num).append(",groupId=");
        int groupId = event.getCall().getGroupId();
        LogHelper.appendAndLog(builder, groupId, TAG_PBUC);
        // With the feature on, the event is dropped only when all of these hold: there is no tx
        // channel or its id differs from the call's group, the selected call is null or inactive,
        // the tx channel has no active call, and the call is not selected for rx or is muted. For
        // example, with tx group 7, an event for group 9, no selected call, and a muted call, the
        // method returns and nothing is emitted.
        if (controller.commonUseCase.isFeatureEnabled(23)) {
            ChatChannelItem txChannel2 = channelListUseCase.getTxChannel();
            if (txChannel2 == null || txChannel2.entry.id != event.getCall().getGroupId()) {
                EmergencyCall lastSwipedCall = channelListUseCase.getSelectedCall();
                if (lastSwipedCall == null || !lastSwipedCall.isActive()) {
                    EmergencyCall call = event.getCall();
                    ChatChannelItem txChannel3 = channelListUseCase.getTxChannel();
                    if ((txChannel3 == null || txChannel3.call == null || !txChannel3.call.isActive()) && (!call.isSelectedForRx() || call.isMuted())) {
                        return;
                    }
                }
            }
        }
        if (event instanceof StateChangeEvent2) {
            StateChangeEvent2 stateChange = (StateChangeEvent2) event;
            // Only state 3 with floor state 0 re-emits the call's current state; every other state
            // change is logged above and otherwise ignored.
            if (stateChange.state == 3 && stateChange.getCall().getFloorState() == 0) {
                Debugger.i(TAG_PBUC, "call state changed to in call");
                controller.emitCurrentState(stateChange.getCall());
            }
            return;
        }
        if (event instanceof CallEndedEvent) {
            Debugger.i(TAG_PBUC, "ended i=" + ((CallEndedEvent) event).getCall().getIndex());
            controller.emitIdle("call ended");
            return;
        }
        if (event instanceof FloorIdleEvent) {
            Debugger.i(TAG_PBUC, "floorIdle i=" + ((FloorIdleEvent) event).getCall().getIndex());
            controller.emitIdle("floor idle");
            return;
        }
        if (event instanceof FloorGrantEvent) {
            Debugger.i(TAG_PBUC, "floorGrant i=" + ((FloorGrantEvent) event).getCall().getIndex());
            Debugger.i(TAG_PBUC, "emitGrant");
            // A grant maps to the shared ReleasedState singleton, not to a new state object.
            controller.emitState(ReleasedState.INSTANCE);
            return;
        }
        if (event instanceof FloorDenyEvent) {
            CallEvent call = (FloorDenyEvent) event;
            Debugger.i(TAG_PBUC, "floorDeny i=" + call.getCall().getIndex());
            controller.emitCurrentState(call.getCall());
            return;
        }
        if (event instanceof FloorRevokeEvent) {
            Debugger.i(TAG_PBUC, "floorRevoke i=" + ((FloorRevokeEvent) event).getCall().getIndex());
            controller.emitCurrentState(((FloorRevokeEvent) event).getCall());
            return;
        }
        // Emits only when the call is selected for rx. The pressable argument is true only if both
        // tx and overridePossible are set, and the trailing 1 is the default-argument mask passed
        // to emitTaken$default.
        if (event instanceof FloorTakenEvent) {
            StringBuilder sb2 = LogHelper.newBuilderIntSuffix("floorTaken i=", ((FloorTakenEvent) event).getCall().getIndex(), " rx=");
            boolean rx = ((FloorTakenEvent) event).isSelectedRx;
            Debugger.s(TAG_PBUC, sb2.append(rx).toString());
            if (rx) {
                boolean overridePossible = ((FloorTakenEvent) event).overridePossible;
                boolean tx = ((FloorTakenEvent) event).isSelectedTx;
                PttButtonUseCase.emitTaken$default(controller, false, tx && overridePossible, "floor taken and call is selected for rx,tx=" + tx + ",overridePossible=" + overridePossible, 1);
            }
        }
    }

    /**
     * Only CallErrorEvent has an effect, and its error value is appended to the idle reason; other
     * call-manager events are ignored.
     */
    public static void invoke$handleEvent$1(PttButtonUseCase controller, CallManagerEvent event) {
        if (event instanceof CallErrorEvent) {
            controller.emitIdle("error " + ((CallErrorEvent) event).error);
        }
    }

    public static void invoke$handleEvent$2(PttButtonUseCase controller, ESChatEvent event) {
        if (event instanceof VoiceCallStateEvent) {
            LogHelper.logInfoInt("csCallState=", ((VoiceCallStateEvent) event).state, TAG_PBUC);
            // csCallActive tracks state 2 alone. On state 2 the state flow is set to StandbyState
            // directly, and any other state goes through emitIdle.
            controller.csCallActive = ((VoiceCallStateEvent) event).state == 2;
            if (((VoiceCallStateEvent) event).state == 2) {
                controller.stateFlow.setValue(StandbyState.INSTANCE);
            } else {
                controller.emitIdle("cs call ended");
            }
        }
    }
}
