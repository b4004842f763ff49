package callstate;

import channel.Channel;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.pttbutton.PttButtonController;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.Call;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.Continuation;

import events.CallAddedEvent;
import app.events.CallEndedEvent;
import events.CallManagerErrorEvent;
import events.CallRemovedEvent;
import events.CallStateChangedEvent;
import events.CsCallStateEvent;
import app.events.FloorDenyEvent;
import app.events.FloorGrantEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.voice.LogHelper;

/**
 * Flow collector that sends call, call-manager or chat events to the PTT button controller; kind
 * picks the handler.
 */
public final class CallEventCollector implements FlowCollector {

    private static final String TAG_PBUC = "PBUC";

    public final int kind;
    public final PttButtonController pttButtonController;

    public CallEventCollector(PttButtonController pttButtonController, int kind) {
        this.kind = kind;
        this.pttButtonController = pttButtonController;
    }


    @Override
    public final Object emit(Object obj, Continuation frame) {
        // Every branch returns Unit and never suspends.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke$handleEvent(this.pttButtonController, (CallEvent) obj);
                return unit;
            case 1:
                invoke$handleEvent$1(this.pttButtonController, (CallManagerEvent) obj);
                return unit;
            // Any kind other than 0 or 1 treats the value as an ESChatEvent.
            default:
                invoke$handleEvent$2(this.pttButtonController, (ESChatEvent) obj);
                return unit;
        }
    }


    public static void invoke$handleEvent(PttButtonController controller, CallEvent event) {
        // Add and remove events are dropped before any logging.
        if (event instanceof CallAddedEvent) {
            return;
        }
        if (event instanceof CallRemovedEvent) {
            return;
        }
        String n = event.getName();
        int index = event.getCall().getIndex();
        Object focus = controller.focusTracker.focus.getValue();
        ChannelListUseCase channelListUseCase = controller.channelListUseCase;
        Channel txChannel = channelListUseCase.getTxChannel();
        Integer num = null;
        if (txChannel != null) {
            num = txChannel.group.id;
        }
        StringBuilder builder = new StringBuilder("received call event ");
        builder.append(n).append(" index=").append(index).append(",focus=").append(focus).append(",tx=").append(num).append(",groupId=");
        int groupId = event.getCall().getGroupId();
        LogHelper.appendAndLog(builder, groupId, TAG_PBUC);
        // With feature 23 on, an event for a group other than the TX channel is dropped when no
        // swiped call is active, the TX channel is not active, and the call is unselected or
        // muted.
        if (controller.featureManager.isEnabled(23)) {
            Channel txChannel2 = channelListUseCase.getTxChannel();
            if (txChannel2 == null || txChannel2.group.id != event.getCall().getGroupId()) {
                Call lastSwipedCall = channelListUseCase.lastSwipedCall;
                if (lastSwipedCall == null || !lastSwipedCall.isActive()) {
                    Call call = event.getCall();
                    Channel txChannel3 = channelListUseCase.getTxChannel();
                    if ((txChannel3 == null || !txChannel3.isActive()) && (!channelListUseCase.isCallSelected(call) || call.isMuted())) {
                        return;
                    }
                }
            }
        }
        if (event instanceof CallStateChangedEvent) {
            CallStateChangedEvent stateChange = (CallStateChangedEvent) event;
            // State 3 acts only while the floor status is 0; other state changes are ignored.
            if (stateChange.state == 3 && stateChange.getCall().getFloorStatus() == 0) {
                Debugger.i(TAG_PBUC, "call state changed to in call");
                controller.onCallUpdated(stateChange.getCall());
            }
            return;
        }
        if (event instanceof CallEndedEvent) {
            Debugger.i(TAG_PBUC, "ended i=" + ((CallEndedEvent) event).getCall().getIndex());
            controller.resetFloor("call ended");
            return;
        }
        if (event instanceof FloorIdleEvent) {
            Debugger.i(TAG_PBUC, "floorIdle i=" + ((FloorIdleEvent) event).getCall().getIndex());
            controller.resetFloor("floor idle");
            return;
        }
        if (event instanceof FloorGrantEvent) {
            Debugger.i(TAG_PBUC, "floorGrant i=" + ((FloorGrantEvent) event).getCall().getIndex());
            Debugger.i(TAG_PBUC, "emitGrant");
            // A grant posts ReleasedState and does not call onCallUpdated.
            controller.emitState(ReleasedState.INSTANCE);
            return;
        }
        if (event instanceof FloorDenyEvent) {
            // Deny and revoke both recompute the state from the call.
            CallEvent call = (FloorDenyEvent) event;
            Debugger.i(TAG_PBUC, "floorDeny i=" + call.getCall().getIndex());
            controller.onCallUpdated(call.getCall());
            return;
        }
        if (event instanceof FloorRevokeEvent) {
            Debugger.i(TAG_PBUC, "floorRevoke i=" + ((FloorRevokeEvent) event).getCall().getIndex());
            controller.onCallUpdated(((FloorRevokeEvent) event).getCall());
            return;
        }
        if (event instanceof FloorTakenEvent) {
            StringBuilder sb2 = LogHelper.concat("floorTaken i=", ((FloorTakenEvent) event).getCall().getIndex(), " rx=");
            boolean rx = ((FloorTakenEvent) event).rx;
            Debugger.s(TAG_PBUC, sb2.append(rx).toString());
            // Only a received floor marks the floor taken. It can be pressed only when tx and
            // overridePossible are both true.
            if (rx) {
                boolean overridePossible = ((FloorTakenEvent) event).overridePossible;
                boolean tx = ((FloorTakenEvent) event).tx;
                // The final 1 is the mask passed to the $default helper; the first boolean
                // argument, false, is passed as given.
                PttButtonController.setFloorTaken$default(controller, false, tx && overridePossible, "floor taken and call is selected for rx,tx=" + tx + ",overridePossible=" + overridePossible, 1);
            }
        }
    }

    public static void invoke$handleEvent$1(PttButtonController controller, CallManagerEvent event) {
        if (event instanceof CallManagerErrorEvent) {
            controller.resetFloor("error " + ((CallManagerErrorEvent) event).error);
        }
    }

    public static void invoke$handleEvent$2(PttButtonController controller, ESChatEvent event) {
        if (event instanceof CsCallStateEvent) {
            LogHelper.logConcat("csCallState=", ((CsCallStateEvent) event).state, TAG_PBUC);
            // csCallActive is set before the state posts, so both branches see the new value.
            controller.csCallActive = ((CsCallStateEvent) event).state == 2;
            if (((CsCallStateEvent) event).state == 2) {
                // While the state is 2 the button is held in standby; any other state resets the
                // floor.
                controller.floorStateFlow.post(StandbyState.INSTANCE);
            } else {
                controller.resetFloor("cs call ended");
            }
        }
    }
}
