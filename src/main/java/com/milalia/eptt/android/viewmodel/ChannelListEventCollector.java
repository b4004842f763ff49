/*
 * Turns events from the view model's event flows into updates on that view model, with the kind
 * fixed at construction choosing the handler for every value the collector receives. Kinds 0 and 1
 * both go through handleChatEvent: kind 0 handles only configuration events, and kind 1 handles
 * session state and list data events. Kind 2 handles call manager events, and any other kind hands
 * message manager events to a coroutine in the view model's scope. Most handled events end by
 * asking the view model to publish its channel list again or to refresh its channels.
 */
package com.milalia.eptt.android.viewmodel;

import app.events.AdhocCallCanceledEvent;
import app.events.CallErrorEvent;
import app.events.GroupCallCanceledEvent;
import app.events.ListDataEvent;
import app.events.NewCallEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;

import app.chat.ChatChannelItem;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.util.DebugLog;
import kotlinx.coroutines.JobKt;
import app.text.Checks;
import app.voice.LogHelper;

import androidx.lifecycle.MutableLiveData;

import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

public final class ChannelListEventCollector implements FlowCollector {
    /**
     * Chooses the handler. 0 handles SetConfigEvent only; 1 handles SessionStateEvent and
     * ListDataEvent; 2 handles CallManagerEvent; any other value casts the item to
     * MessageManagerEvent.
     */
    public final int kind;
    public final ChannelListViewModel viewModel;

    public ChannelListEventCollector(ChannelListViewModel channelListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = channelListViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation frame) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ChannelListViewModel channelListViewModel = this.viewModel;
        switch (i) {
            case 0:
                handleChatEvent((ESChatEvent) value, frame);
                return unit;
            case 1:
                handleChatEvent((ESChatEvent) value, frame);
                return unit;
            case 2:
                CallManagerEvent callManagerEvent = (CallManagerEvent) value;
                // Only these four call event types are acted on, and each of them ends in emitList
                // so the list shows the new call state; any other CallManagerEvent is ignored.
                if (callManagerEvent instanceof NewCallEvent) {
                    NewCallEvent newCallEvent = (NewCallEvent) callManagerEvent;
                    LogHelper.logInfoInt("new call index=", newCallEvent.call.getIndex(), "CHLVM");
                    EmergencyCall call = newCallEvent.call;
                    Debugger.s("CHLVM", "new call title=".concat(call.getTitle()));
                    // A recording call turns user sorting off, but only when the LiveData
                    // currently holds TRUE, so nothing is posted when sorting is already off or
                    // unset.
                    boolean isRecording = call.isRecording();
                    MutableLiveData mutableLiveData = channelListViewModel.userSortEnabledLiveData;
                    if (isRecording) {
                        if (Checks.areEqual(mutableLiveData.getValue(), Boolean.TRUE)) {
                            channelListViewModel.setUserSortEnabled(false);
                        }
                    }
                    channelListViewModel.emitList();
                } else if (callManagerEvent instanceof AdhocCallCanceledEvent) {
                    AdhocCallCanceledEvent adhocCallCanceledEvent = (AdhocCallCanceledEvent) callManagerEvent;
                    Debugger.i("CHLVM", "AdhocCallCanceled reason=" + adhocCallCanceledEvent.reason);
                    channelListViewModel.emitList();
                } else if (callManagerEvent instanceof GroupCallCanceledEvent) {
                    GroupCallCanceledEvent groupCallCanceledEvent = (GroupCallCanceledEvent) callManagerEvent;
                    Debugger.i("CHLVM",
                            LogHelper.newBuilderIntSuffix("GroupCallCanceled reason=", groupCallCanceledEvent.reason, ",emergencyAutoRetry=")
                            .append(groupCallCanceledEvent.emergencyAutoRetry).toString());
                    channelListViewModel.emitList();
                } else if (callManagerEvent instanceof CallErrorEvent) {
                    CallErrorEvent callErrorEvent = (CallErrorEvent) callManagerEvent;
                    Debugger.i("CHLVM", "call error index=" + callErrorEvent.callId + ",error=" + callErrorEvent.error + ",extra=" + callErrorEvent.extra);
                    channelListViewModel.emitList();
                }
                return unit;
            default:
                MessageManagerEvent messageManagerEvent = (MessageManagerEvent) value;
                // The message event is not handled inline; it is passed to a coroutine launched in
                // the view model's own scope.
                DebugLog.launch(channelListViewModel, null, null, new ChannelListViewModel$onMessageManagerEvent$1(channelListViewModel, messageManagerEvent, null), 3);
                return unit;
        }
    }

    public final Object handleChatEvent(ESChatEvent eSChatEvent, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ChannelListViewModel channelListViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Under kind 0 every other chat event is ignored.
                if (eSChatEvent instanceof SetConfigEvent) {
                    SetConfigEvent setConfigEvent = (SetConfigEvent) eSChatEvent;
                    Configuration configuration2 = setConfigEvent.configuration;
                    // The feature keys are applied before the configuration is posted. The
                    // configuration is still posted when it or its keys are null.
                    if (configuration2 != null) {
                        boolean[] featureKeys = configuration2.featureKeys;
                        if (featureKeys != null) {
                            channelListViewModel.applyFeatureKeys(featureKeys);
                        }
                    }
                    channelListViewModel.configurationLiveData.postValue(setConfigEvent.configuration);
                }
                return unit;
            default:
                if (eSChatEvent instanceof SessionStateEvent) {
                    SessionStateEvent sessionStateEvent = (SessionStateEvent) eSChatEvent;
                    // Only state 14 clears the list; any other session state is ignored here.
                    if (sessionStateEvent.state == 14) {
                        Debugger.i("CHLVM", "deregistering, clear channel list");
                        channelListViewModel.clearChannelList();
                    }
                } else if (eSChatEvent instanceof ListDataEvent) {
                    ListDataEvent listDataEvent = (ListDataEvent) eSChatEvent;
                    List list = listDataEvent.list;
                    boolean z = list instanceof GroupList;
                    boolean z2 = list instanceof ContactList;
                    List.Entry[] entryArr = list.entries;
                    // When entries is null the size is logged as null instead of failing.
                    Integer num = entryArr != null ? Integer.valueOf(entryArr.length) : null;
                    Debugger.i("CHLVM", LogHelper.newBuilderBoolPair("listData g=", z, " c=", z2, " size=").append(num).toString());
                    List list2 = listDataEvent.list;
                    if (list2 instanceof ContactList) {
                        ContactList contactList = (ContactList) list2;
                        Iterable<ChatChannelItem> values = channelListViewModel.channelsUseCase.channelMap.values();
                        // Picks the enabled channels of group type 6 first, before any flag is
                        // changed. Channels already disabled are left out, so a later contact list
                        // does not report them again.
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : values) {
                            ChatChannelItem chatChannelItem = (ChatChannelItem) obj;
                            if (chatChannelItem.entry.groupType == 6 && !chatChannelItem.disabled) {
                                arrayList.add(obj);
                            }
                        }
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ChatChannelItem chatChannelItem2 = (ChatChannelItem) it.next();
                            // A channel whose uid is missing from the new contact list is marked
                            // disabled and passed to notifyGroupAdded. A channel that is still
                            // listed is left as it is.
                            if (contactList.getEntryByUid(chatChannelItem2.entry.uid) == null) {
                                chatChannelItem2.disabled = true;
                                GroupListUseCase.notifyGroupAdded(chatChannelItem2.entry);
                            }
                        }
                    } else if (list2 instanceof GroupList) {
                        // A new group list clears the selected group to null, then refreshes the
                        // channels, which publishes the list again.
                        channelListViewModel.groupLiveData.postValue(null);
                        channelListViewModel.refreshChannels();
                    }
                }
                return unit;
        }
    }
}
