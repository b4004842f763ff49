/*
 * Feeds events from three kinds of flow into the call widget view model, chosen by kind: 0 handles
 * configuration events, 1 handles call-manager events, and any other value handles per-call
 * events. Configuration events select classic or channel mode. The other two paths turn call
 * starts, cancels, endings, floor changes and emergency events into status events through
 * emitCallStatusEvent. Floor idle and floor taken are suppressed while a call is active or the
 * dwell timer is dwelling. State changes use the view model's talkerId so that a call which
 * reached state 2 emits one update when it later changes while it is the transmit call.
 */
package com.milalia.eptt.android.viewmodel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.coroutines.Continuation;


import app.util.DebugLog;
import app.chat.ChatChannelItem;
import app.chat.ChannelStatus;
import app.events.CallEndedEvent;
import app.events.EmergencyCallEvent;
import app.events.EmergencyCancelEvent;
import app.events.EmergencyErrorEvent;
import app.events.EmergencyEscalateEvent;
import app.events.NewCallEvent;
import app.events.AdhocCallCanceledEvent;
import app.events.FloorDenyEvent;
import app.events.FloorGrantEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;
import app.events.GroupCallCanceledEvent;
import app.events.SetConfigEvent;
import app.events.StateChangeEvent2;
import app.voice.LogHelper;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.CallUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.CallState;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Pair;

public final class CallWidgetEventCollector implements FlowCollector {
    public final CallWidgetViewModel viewModel;
    public final int kind;

    public CallWidgetEventCollector(CallWidgetViewModel callWidgetViewModel, int i) {
        this.kind = i;
        this.viewModel = callWidgetViewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Starts as null, so when no dwell pair or status exists the DWELLING checks below fail
        // and the event goes through.
        DwellTimer.State dwellTimer$State = null;
        EmergencyCall txCall = null;
        final Unit unit = Unit.INSTANCE;
        int i = this.kind;
        CallWidgetViewModel callWidgetViewModel = this.viewModel;
        switch (i) {
            case 0:
                ESChatEvent event = (ESChatEvent) obj;
                callWidgetViewModel.getClass();
                // Only SetConfigEvent matters on this path; any other event is ignored.
                if (event instanceof SetConfigEvent) {
                    // When feature 23 is absent, classic mode is set up: the view model attaches
                    // to the channel use case's callEvents and adaptedEvents, and lastTalker is
                    // set inactive.
                    if (!callWidgetViewModel.common.hasFeature(23)) {
                        Debugger.i("CWVM", "setupClassicMode");
                        ChannelListUseCase channelListUseCase = callWidgetViewModel.channels;
                        channelListUseCase.callEvents.attach(callWidgetViewModel);
                        channelListUseCase.adaptedEvents.attach(callWidgetViewModel);
                        callWidgetViewModel.lastTalker.setActive(false);
                    } else {
                        callWidgetViewModel.setupChannelMode();
                    }
                }
                break;
            case 1:
                CallManagerEvent event2 = (CallManagerEvent) obj;
                callWidgetViewModel.getClass();
                if (!(event2 instanceof NewCallEvent)) {
                    // Both cancel kinds produce the same status text, without a call.
                    if ((event2 instanceof AdhocCallCanceledEvent) || (event2 instanceof GroupCallCanceledEvent)) {
                        callWidgetViewModel.emitCallStatusEvent("call canceled");
                    }
                } else {
                    Debugger.s("CWVM", "call call=".concat(((NewCallEvent) event2).call.getTitle()));
                    // A new call is announced only when no call is active, so it does not replace
                    // the status of a call already in progress.
                    if (!callWidgetViewModel.hasActiveCall()) {
                        callWidgetViewModel.emitCallStatusEvent(null, ((NewCallEvent) event2).call, "call started");
                    }
                }
                break;
            default:
                CallEvent event3 = (CallEvent) obj;
                callWidgetViewModel.getClass();
                boolean z7 = event3 instanceof StateChangeEvent2;
                ChannelListUseCase channelListUseCase2 = callWidgetViewModel.channels;
                if (z7) {
                    Debugger.i("CWVM", "Call[" + event3.getCall().getId() + "]: stateChanged " + CallState.getName(event3.getCall().getLevel()));
                    // State 2 stores the call's id in talkerId; the next state change of that same
                    // call is then checked against the transmit call.
                    if (((StateChangeEvent2) event3).state == 2) {
                        callWidgetViewModel.talkerId = event3.getCall().getId();
                    } else if (callWidgetViewModel.talkerId == event3.getCall().getId()) {
                        // In channel mode (feature 23) the transmit call comes from the tx
                        // channel, otherwise from the first call; it stays null when neither
                        // exists.
                        if (callWidgetViewModel.common.hasFeature(23)) {
                            ChatChannelItem txChannel = channelListUseCase2.getTxChannel();
                            if (txChannel != null) {
                                txCall = txChannel.call;
                            }
                        } else {
                            callWidgetViewModel.callManager.getClass();
                            txCall = CallUseCase.getFirstCall();
                        }
                        // Trace: state 2 on call 7 sets talkerId=7. A later change on call 7,
                        // while the transmit call is 7, emits once and resets talkerId to -1, so
                        // further changes of call 7 emit nothing.
                        if (txCall != null && callWidgetViewModel.talkerId == txCall.getId()) {
                            callWidgetViewModel.emitCallStatusEvent("call state update");
                            callWidgetViewModel.talkerId = -1;
                        }
                    }
                } else if (event3 instanceof CallEndedEvent) {
                    // Reason 12 is reported as "dropped" and every other reason as "ended".
                    String str = ((CallEndedEvent) event3).reason != 12 ? "ended" : "dropped";
                    Debugger.i("CWVM", "Call[" + event3.getCall().getId() + "]: " + str + " count=" + callWidgetViewModel.getActiveCallCount());
                    // The status and the follow-up coroutine run only when no call remains active,
                    // so ending one of several calls emits nothing here.
                    if (callWidgetViewModel.getActiveCallCount() == 0) {
                        callWidgetViewModel.emitCallStatusEvent(str);
                        DebugLog.launch(callWidgetViewModel, null, null, new CallWidgetViewModel$onCallEvent$1$1(callWidgetViewModel, null), 3);
                    }
                } else if (event3 instanceof FloorIdleEvent) {
                    int id = event3.getCall().getId();
                    boolean zHasActiveCall = callWidgetViewModel.hasActiveCall();
                    ChatChannelItem txChannel2 = channelListUseCase2.getTxChannel();
                    Integer numValueOf = txChannel2 != null ? Integer.valueOf(txChannel2.entry.id) : null;
                    Pair pair = channelListUseCase2.dwellTimerPair;
                    ChannelStatus channelStatus;
                    // The dwell state is read only for the log, and is null when no dwell pair or
                    // status is set.
                    DwellTimer.State currentDwell = (pair == null || (channelStatus = (ChannelStatus) pair.getSecond()) == null) ? null : channelStatus.state;
                    Debugger.i("CWVM", LogHelper.newBuilderIntBool("Call[", id, "]: floor idle, transmitting=", zHasActiveCall, ",tx=").append(numValueOf).append(",dwell=").append(currentDwell != null ? currentDwell.name() : null).toString());
                    if (!callWidgetViewModel.hasActiveCall()) {
                        channelListUseCase2.uiTunables.getClass();
                        // With dwell enabled and the timer dwelling, the event ends here and no
                        // status is emitted; with dwell disabled, the dwell state is never
                        // consulted.
                        if (UiTunables.isDwellEnabled()) {
                            Pair pair2 = channelListUseCase2.dwellTimerPair;
                            ChannelStatus channelStatus2;
                            if (pair2 != null && (channelStatus2 = (ChannelStatus) pair2.getSecond()) != null) {
                                dwellTimer$State = channelStatus2.state;
                            }
                            if (dwellTimer$State == DwellTimer.State.DWELLING) {
                                return unit;
                            }
                        }
                        callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "floor idle");
                        // After the idle status, the call of the best receive channel, if one
                        // exists, is emitted as well.
                        ChatChannelItem chatChannelItem = (ChatChannelItem) channelListUseCase2.bestRxChannel.getValue();
                        EmergencyCall call;
                        if (chatChannelItem != null && (call = chatChannelItem.call) != null) {
                            callWidgetViewModel.emitCallStatusEvent(null, call, "Call[" + event3.getCall().getId() + "]: floor idle. Call[" + call.getId() + "] is next best RX");
                        }
                    }
                } else if (event3 instanceof FloorGrantEvent) {
                    Debugger.i("CWVM", "Call[" + event3.getCall().getId() + "] FloorGrant");
                    // Floor grant is handed to a coroutine launched in the view model's scope, and
                    // emit does not wait for it.
                    DebugLog.launch(callWidgetViewModel, null, null, new CallWidgetViewModel$onCallEvent$3(callWidgetViewModel, event3, null), 3);
                } else if (event3 instanceof FloorDenyEvent) {
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "floorDeny");
                } else if (event3 instanceof FloorRevokeEvent) {
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "floorRevoke");
                } else if (event3 instanceof FloorTakenEvent) {
                    // The verbose log records only whether each name is present; the names
                    // themselves go to the sv log.
                    Debugger.v("CWVM", "Call[" + event3.getCall().getId() + "] floor taken: pName=" + (((FloorTakenEvent) event3).participant.name != null) + " tName=" + (((FloorTakenEvent) event3).talkerName != null));
                    Debugger.sv("CWVM", "Call[" + event3.getCall().getId() + "] floor taken: pName=" + ((FloorTakenEvent) event3).participant.name + " tName=" + ((FloorTakenEvent) event3).talkerName);
                    if (!callWidgetViewModel.hasActiveCall()) {
                        channelListUseCase2.uiTunables.getClass();
                        if (UiTunables.isDwellEnabled()) {
                            Pair pair3 = channelListUseCase2.dwellTimerPair;
                            ChannelStatus channelStatus4;
                            if (pair3 != null && (channelStatus4 = (ChannelStatus) pair3.getSecond()) != null) {
                                dwellTimer$State = channelStatus4.state;
                            }
                            if (dwellTimer$State == DwellTimer.State.DWELLING) {
                                return unit;
                            }
                        }
                        // Unlike the other floor events, floor taken passes the event itself along
                        // with the call.
                        callWidgetViewModel.emitCallStatusEvent(event3, event3.getCall(), LogHelper.concatIntSuffix("Call[", event3.getCall().getId(), "]: floor taken"));
                    }
                } else if (event3 instanceof EmergencyCallEvent) {
                    // The emergency events, like floor deny and floor revoke, are emitted for any
                    // call, with no active-call or dwell check.
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "emergencyCall");
                } else if (event3 instanceof EmergencyEscalateEvent) {
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "emergencyEscalate");
                } else if (event3 instanceof EmergencyCancelEvent) {
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "emergencyCancel");
                } else if (event3 instanceof EmergencyErrorEvent) {
                    callWidgetViewModel.emitCallStatusEvent(null, event3.getCall(), "emergencyError");
                }
                break;
        }
        return unit;
    }
}
