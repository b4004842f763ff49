/*
 * Turns each call-manager event from a flow into updates on the shared ChannelListUseCase, which
 * holds the channel map, TX controller, presence refresh and RX priority state that every branch
 * reads or changes. A new call is first attached to a channel (its group channel, a channel
 * created under id -2, or an adhoc channel). It then may notify the channel id listener, refreshes
 * presence, picks a TX channel and finally decides whether to select the call for RX. A group-TX
 * change becomes a TX group selection, and an adhoc cancel becomes a post-call TX selection.
 */
package com.milalia.eptt.android.domain.channels;

import app.chat.ChannelStatus;
import app.chat.ChatChannelItem;
import app.text.Checks;
import app.channel.control.ChannelIdListener;
import app.channel.control.ChannelTxController;
import kotlin.coroutines.Continuation;
import app.events.AdhocCallCanceledEvent;
import app.events.NewCallEvent;
import app.events.SelectedGroupTxChangedEvent;
import kotlinx.coroutines.flow.FlowCollector;
import app.voice.LogHelper;
import app.util.HashUtil;
import app.strings.StringConcat;
import com.milalia.eptt.android.tunables.UiTunables;
import app.view.state.ContactListViewState;
import app.view.state.RecentsListViewState;

import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.concurrent.PriorityBlockingQueue;

import kotlin.Unit;

/**
 * Works as a kotlinx FlowCollector. Every emission finishes synchronously and returns Unit, so the
 * continuation is never suspended.
 */
public final class CallManagerEventCollector implements FlowCollector {
    public final ChannelListUseCase channelListUseCase;

    public CallManagerEventCollector(ChannelListUseCase channelListUseCase) {
        this.channelListUseCase = channelListUseCase;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Values are cast without a check, so the flow must carry only CallManagerEvent objects or
        // a ClassCastException escapes. Event types not tested below are logged and ignored.
        CallManagerEvent callManagerEvent = (CallManagerEvent) value;
        LogHelper.logInfoStrings("channel core use case ", callManagerEvent.getName(), "CHLUC");
        ChannelListUseCase channelListUseCase = this.channelListUseCase;
        if (callManagerEvent instanceof NewCallEvent) {
            boolean isInBackground = channelListUseCase.backgroundUseCase.isInBackground();
            EmergencyCall emergencyCall = ((NewCallEvent) callManagerEvent).call;
            Debugger.i("CHLUC", "new call background=" + isInBackground + ",index=" + emergencyCall.getIndex() + ",groupCall=" + emergencyCall.isGroupCall()
                    + DebugLog.beSensitive(",title=".concat(emergencyCall.getTitle())));
            // This lookup happens before the call is attached, so for a brand-new call it can be
            // null and the log shows null channel, tx and rx.
            ChatChannelItem findChannelForCall = channelListUseCase.findChannelForCall(emergencyCall);
            int callIndex = emergencyCall.getIndex();
            String sensitiveThree = LogHelper.concatSensitiveThree("channel=", findChannelForCall != null ? findChannelForCall.getName() : null, ",");
            boolean isGroupCall = emergencyCall.isGroupCall();
            ESChatChannel.TxState txState = findChannelForCall != null ? findChannelForCall.txState : null;
            ESChatChannel.RxState rxState = findChannelForCall != null ? findChannelForCall.rxState : null;
            Debugger.i("CHLUC", HashUtil.concatWithInt("addCallToChannel index=", callIndex, ",", sensitiveThree, "groupCall=").append(isGroupCall)
                    .append(",tx=").append(txState).append(",rx=").append(rxState).toString());
            ChannelTxController txController = channelListUseCase.txController;
            // Group calls with a group entry go to that group's existing channel. Group calls
            // without an entry get a channel under id -2. Other calls get an adhoc channel.
            if (emergencyCall.isGroupCall()) {
                Debugger.i("CHLUC", "call is for a group");
                List.Entry entry = emergencyCall.getGroupEntry();
                if (entry != null) {
                    LogHelper.logInfoStrings("addGroupCallToChannel ", DebugLog.beSensitive("title=".concat(emergencyCall.getTitle())), "CHLUC");
                    int i3 = entry.id;
                    // channelMap is keyed by group entry id. If no channel exists for that id, the
                    // call is not attached and nothing is dispatched.
                    ChatChannelItem chatChannelItem = channelListUseCase.channelMap.get(i3);
                    if (chatChannelItem != null) {
                        chatChannelItem.call = emergencyCall;
                        channelListUseCase.channelListEvents.dispatch(GroupCallAddedNotifier.INSTANCE);
                        channelListUseCase.notifyChannelUpdate(i3);
                    }
                } else {
                    Debugger.w("CHLUC", "No channel exists to hold call " + emergencyCall.getIndex() + ", creating unknown channel to hold it.");
                    // The channel is stored under -2 as both its entry id and channel number. A
                    // later call without a group entry therefore replaces this map slot.
                    Integer unknownChannelId = -2;
                    Debugger.i("CHLUC", "createUnknownChannel callIndex=" + emergencyCall.getIndex());
                    GroupList.Entry entry2 = new GroupList.Entry();
                    int i4 = -2;
                    entry2.id = i4;
                    entry2.channelNumber = i4;
                    entry2.presence = 2;
                    entry2.rxMessages = false;
                    channelListUseCase.uiTunables.getClass();
                    // RX state comes from the single-channel-mode tunable. TX state is SELECTED
                    // only while the controller's TX gid holds -3.
                    ESChatChannel.RxState eSChatChannel$RxState = UiTunables.isSingleChannelMode() ? ESChatChannel.RxState.SINGLE_CHANNEL_MODE : ESChatChannel.RxState.ENABLED;
                    ESChatChannel.TxState eSChatChannel$TxState = txController.txGid.get() == -3 ? ESChatChannel.TxState.SELECTED : ESChatChannel.TxState.NOT_SELECTED;
                    ChatChannelItem chatChannelItem2 = new ChatChannelItem(entry2, emergencyCall, eSChatChannel$RxState, eSChatChannel$TxState, false, false, channelListUseCase.uiTunables, channelListUseCase.getCurrentTX(), false, false, 259056);
                    channelListUseCase.channelListEvents.dispatch(new ChannelUpdatedNotifier(chatChannelItem2.entry.id));
                    channelListUseCase.channelMap.put(unknownChannelId, chatChannelItem2);
                    channelListUseCase.channelListEvents.dispatch(GroupCallAddedNotifier.INSTANCE);
                    channelListUseCase.notifyChannelUpdate(i4);
                }
            } else {
                Debugger.i("CHLUC", "call is adhoc, make a new adhoc channel for it");
                channelListUseCase.addAdhocCallToChannel(emergencyCall);
            }
            // Group calls only qualify when their group entry has type 6
            GroupList.Entry groupEntry;
            // Adhoc calls pass the group test directly. Either way the call must also be muted
            // before the channel id listener is told.
            if ((!emergencyCall.isGroupCall() || ((groupEntry = emergencyCall.getGroupEntry()) != null && groupEntry.groupType == 6)) && emergencyCall.isMuted()) {
                ViewState viewState = channelListUseCase.viewStateManager.currentState;
                // This only happens while the contact list or recents list view is current. Adhoc
                // calls have no group entry, so they report -3.
                if (Checks.areEqual(viewState, ContactListViewState.instance) || Checks.areEqual(viewState, RecentsListViewState.INSTANCE)) {
                    ChannelIdListener channelIdListener = channelListUseCase.channelIdListener;
                    if (channelIdListener != null) {
                        List.Entry entry3 = emergencyCall.getGroupEntry();
                        channelIdListener.onTxChanged(entry3 != null ? entry3.id : -3);
                    }
                }
            }
            // The call is looked up again here because the steps above may have just created its
            // channel.
            channelListUseCase.refreshPresenceUseCase.refreshPresence(false, UiRequestReason.ShowChannelAsActive);
            ChatChannelItem chatChannelItem3 = channelListUseCase.findChannelForCall(emergencyCall);
            if (chatChannelItem3 != null) {
                ChatChannelItem tXChannel = channelListUseCase.getTxChannel();
                ChannelStatus channelStatus;
                DwellTimer.State dwellTimer$State;
                // A TX channel with no dwell timer counts as not dwelling. While the TX channel is
                // dwelling, the whole TX reselection is skipped and only logged.
                if (tXChannel != null && (channelStatus = tXChannel.dwellTimer) != null) {
                    dwellTimer$State = channelStatus.state;
                } else {
                    dwellTimer$State = null;
                }
                if (dwellTimer$State != DwellTimer.State.DWELLING) {
                    // For a system entry (such as the adhoc channel), TX moves to -3 only if
                    // shouldAutoSelectAdhocForTx agrees. A channel that is already transmitting is
                    // re-set through the controller with code 5.
                    if (chatChannelItem3.isSystemEntry()) {
                        boolean shouldAutoSelectAdhoc = channelListUseCase.shouldAutoSelectAdhocForTx(emergencyCall);
                        HashUtil.appendAndLog(HashUtil.concatWithFlag("selectTxOnCallStartIfApplicable: adhoc call ", DebugLog.beSensitive("title=".concat(emergencyCall.getTitle())),
                                " classicMode=", ChannelListUseCase.isClassicModeOnChannelScreen(), " autoSelect="), shouldAutoSelectAdhoc, "CHLUC");
                        if (shouldAutoSelectAdhoc) {
                            channelListUseCase.selectTxById(-3, ChannelListUseCase.TxSelectionType.APP, "add adhoc call to channel");
                        }
                    } else if (chatChannelItem3.isTransmitting()) {
                        String name = chatChannelItem3.getName();
                        String title = emergencyCall.getTitle();
                        String name2 = FloorState.getName(emergencyCall.getFloorState());
                        StringBuilder r11 = StringConcat.buildMessage("selectTxOnCallStartIfApplicable: ", name, " already set for TX call=", title, ",floor=");
                        r11.append(name2);
                        Debugger.v("CHLUC", r11.toString());
                        txController.setTx(chatChannelItem3, 5, false);
                    } else {
                        Debugger.v("CHLUC", "selectTxOnCallStartIfApplicable: do nothing");
                    }
                } else {
                    ChatChannelItem findChannelForCall2 = channelListUseCase.findChannelForCall(emergencyCall);
                    Integer valueOf = findChannelForCall2 != null ? Integer.valueOf(findChannelForCall2.entry.id) : null;
                    ChatChannelItem tXChannel2 = channelListUseCase.getTxChannel();
                    Integer txId = tXChannel2 != null ? Integer.valueOf(tXChannel2.entry.id) : null;
                    Debugger.i("CHLUC", "selectTxOnCallStartIfApplicable: gid=" + valueOf + " ignore because tx=" + txId + " is dwelling");
                }
            } else {
                LogHelper.logInfoInt("selectTxOnCallStartIfApplicable no channel to select call i=", emergencyCall.getIndex(), "CHLUC");
            }
            // RX selection runs only when no call is selected; otherwise the new call is left
            // alone.
            if (channelListUseCase.getSelectedCall() == null) {
                RxPriorityManager rxPriorityManager = channelListUseCase.dwellTimerManager;
                ChatChannelItem scanForHighestRxPriorityChannel = rxPriorityManager.scanForHighestRxPriorityChannel();
                EmergencyCall emergencyCall2 = scanForHighestRxPriorityChannel != null ? scanForHighestRxPriorityChannel.call : null;
                PriorityBlockingQueue priorityBlockingQueue = rxPriorityManager.rxQueue;
                boolean selectRx;
                // RX is held back only when all of these hold: another channel with a call has the
                // highest RX priority, the new call's score is not above that call's score, and
                // the RX queue is non-empty or the use case is not idle. For example, scores 3
                // versus 5 with an empty queue and an idle use case still select the new call.
                if (emergencyCall2 != null && rxPriorityManager.getScore(emergencyCall) <= rxPriorityManager.getScore(emergencyCall2)
                        && (priorityBlockingQueue.size() != 0 || !channelListUseCase.isIdle())) {
                    selectRx = false;
                } else {
                    selectRx = true;
                }
                Debugger.i("CHLUC", "selectRxOnCallStart " + selectRx + " i=" + emergencyCall.getIndex());
                if (selectRx) {
                    EmergencyCall emergencyCall3 = (EmergencyCall) priorityBlockingQueue.peek();
                    // The flag is true only when the queue head ranks after the new call by the
                    // queue's own comparator. An empty queue gives false.
                    channelListUseCase.selectForRx(emergencyCall, emergencyCall3 != null && priorityBlockingQueue.comparator().compare(emergencyCall3, emergencyCall) > 0, "new call");
                }
            } else {
                Debugger.i("CHLUC", "at call detail, ignore selecting Call[" + emergencyCall.getIndex() + "] for RX");
            }
        } else if (callManagerEvent instanceof SelectedGroupTxChangedEvent) {
            SelectedGroupTxChangedEvent selectedGroupTxChangedEvent = (SelectedGroupTxChangedEvent) callManagerEvent;
            // The group's name is logged only through beSensitive, so it is masked the same way as
            // call titles.
            channelListUseCase.selectTxGroup(selectedGroupTxChangedEvent.group, ChannelListUseCase.TxSelectionType.APP, "selectGroupTxChanged " + selectedGroupTxChangedEvent.group.id + " " + DebugLog.beSensitive(selectedGroupTxChangedEvent.group.name));
        } else if (callManagerEvent instanceof AdhocCallCanceledEvent) {
            Debugger.i("CHLUC", "adhocCallCanceled");
            ESChatChannel.RxState defaultRxState = ChannelListUseCase.DEFAULT_RX_STATE;
            // The canceled adhoc call is not passed in. A null call and false go to the post-call
            // TX selection.
            channelListUseCase.postCallSelectTx(null, false);
        }
        return Unit.INSTANCE;
    }
}
