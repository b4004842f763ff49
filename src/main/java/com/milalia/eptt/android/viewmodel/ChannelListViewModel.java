/*
 * Holds the channel list screen's state: channelList and the other LiveData, plus three shared
 * flows for one-off events. The constructor posts the current configuration and starts a kind 0
 * collector on chat events, so a later SetConfigEvent reaches applyFeatureKeys. applyFeatureKeys
 * acts as the switch. When key 23 is set, it registers this object with the selector observer, the
 * channel use case and the filter, and starts collectors that are tracked per key in fkCollectors;
 * when the key is clear, it undoes both. Almost every listener callback ends in emitList, which
 * launches a coroutine that publishes the list. onCleared undoes the registration and cancels
 * every collector, then the scope.
 */
package com.milalia.eptt.android.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.events.dispatch.ResettableViewModel;
import app.injection.ServiceBindingManager;
import callbacks.Callback;
import app.chat.ChatChannelItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.keystore.StringUtil;
import dispatch.CoroutineDispatchers;
import app.util.DebugLog;
import kotlinx.coroutines.JobKt;
import listeners.ChannelCallbackListener;
import app.channel.control.ChannelFilterListener;
import app.channel.control.ChannelItem;
import app.channel.control.ChannelIdListener;
import app.channel.control.ChannelListUiListener;
import app.channel.control.ChannelUiCallback;
import app.channel.control.ChannelUpdatedEvent;
import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import kotlin.collections.SetsKt;
import app.calls.ui.ChannelFocusedState;
import app.calls.ui.InvalidSelectionState;
import app.calls.ui.SelectorAttachedState2;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.messaging.ChannelListMessagingHandler;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelListViewModel extends ResettableViewModel implements CoroutineScope, ChannelListUiListener, ChannelCallbackListener, ChannelUiCallback, ChannelIdListener, ChannelFilterListener, ChannelListUseCase.ChannelListListener {
    public final ChannelListUseCase channelsUseCase;
    public final ConfigurationUseCase commonUseCase;
    public final GroupListUseCase groupsUseCase;
    public final CallUseCase callManagerUseCase;
    public final ChannelItem filterUseCase;
    public final UiChannelSelectorObserver uiChannelSelectorObserver;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final MessageManagerEventListener messageManagerEventListener;
    /**
     * Used by coroutines launched in this scope; the two user sort methods switch to the IO
     * dispatcher on their own.
     */
    public final CoroutineDispatchers dispatcher;
    public final ChannelListMessagingHandler inCallMessaging;
    public final MutableLiveData channelList;
    public final MutableSharedFlow eventFlow;
    public final MutableSharedFlow navigationFlow;
    public final MutableSharedFlow unknownChannelFlow;
    public final MutableLiveData listLiveData;
    public final MutableLiveData groupLiveData;
    public final MutableLiveData errorLiveData;
    public final MutableLiveData configurationLiveData;
    public final MutableLiveData userSortLiveData;
    public final MutableLiveData userSortEnabledLiveData;
    /**
     * Guards against registering with the use cases twice. It is set in applyFeatureKeys and
     * cleared in cleanup, which does nothing while it is false.
     */
    public boolean isSetUp;
    /**
     * Maps a feature key index (23 or 7) to the set of collector Jobs started for it. An entry
     * that is present means the collectors are running, and applyFeatureKeys checks for it so they
     * are not started twice.
     */
    public final ConcurrentHashMap fkCollectors;
    /**
     * Coroutines launched in this scope run on the Android main dispatcher unless they switch
     * away.
     */
    private final CoroutineContext scopeContext = StringUtil.createJob().plus(Dispatchers.getMain());

    public ChannelListViewModel(ChannelListUseCase channelListUseCase, ConfigurationUseCase configurationUseCase, GroupListUseCase groupsUseCase, CallUseCase callUseCase, ChannelItem channelFilterUseCase, UiChannelSelectorObserver uiChannelSelectorObserver, ESChatEventListener chatEventListener, CallManagerEventListener callManagerEventListener, MessageManagerEventListener messageManagerEventListener, CoroutineDispatchers coroutineDispatchers, ChannelListMessagingHandler channelListMessagingHandler) {
        this.channelsUseCase = channelListUseCase;
        this.commonUseCase = configurationUseCase;
        this.groupsUseCase = groupsUseCase;
        this.callManagerUseCase = callUseCase;
        this.filterUseCase = channelFilterUseCase;
        this.uiChannelSelectorObserver = uiChannelSelectorObserver;
        this.eschatEventListener = chatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.messageManagerEventListener = messageManagerEventListener;
        this.dispatcher = coroutineDispatchers;
        this.inCallMessaging = channelListMessagingHandler;
        this.channelList = new MutableLiveData();
        // No replay and no buffer: with SUSPEND an emit waits until all current subscribers take
        // the value, and a value emitted while nothing is subscribed is dropped. The same applies
        // to the next two flows.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.navigationFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.unknownChannelFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.listLiveData = new MutableLiveData();
        this.groupLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        this.configurationLiveData = new MutableLiveData();
        this.userSortLiveData = new MutableLiveData();
        this.userSortEnabledLiveData = new MutableLiveData();
        this.fkCollectors = new ConcurrentHashMap();
        Debugger.i("CHLVM", "init " + hashCode());
        // Must run on the main thread, because the setValue below is LiveData's main-thread
        // setter. onStarted comes first, so the configuration already known is posted and feature
        // keys can be applied before any config event arrives.
        onStarted();
        // This kind 0 collector is not stored in fkCollectors. Only cancelling the scope in
        // onCleared stops it.
        collectInScope(eschatEventListener.getEvents(), 0);
        // A new MutableLiveData holds null, so observers get an empty list instead of null.
        if (this.userSortLiveData.getValue() == null) {
            Debugger.i("CHLVM", "init _userSortList");
            this.userSortLiveData.setValue(new ArrayList());
        }
    }

    @Override
    public final void onActiveCallChange() {
        Debugger.i("CHLVM", "onActiveCallChange");
        Debugger.i("CHLVM", "emitActiveChannels");
        emitList();
        emitList();
    }

    @Override
    public final void onStructureChange(boolean z) {
        Debugger.i("CHLVM", "onStructureChange");
        emitList();
    }

    @Override
    public final void onError(ChannelListUseCase.Error error) {
        Debugger.v("CHLVM", "onError c=" + error.getCode());
        DebugLog.launch(this, null, null, new ChannelListViewModel$onError$1(this, error, null), 3);
    }

    @Override
    public final void onIndexChanged(int index) {
        // Sent through eventFlow, so only screens subscribed at that moment see it.
        InvalidSelectionState invalidSelectionState = new InvalidSelectionState(index);
        DebugLog.launch(this, null, null, new ChannelListViewModel$emitEvent$1(this, invalidSelectionState, null), 3);
    }

    /** The channel list use case's structure change (its channelListEvents). */
    @Override
    public final void onStructureChange() {
        onStructureChange(true);
    }

    /** The channel list use case's list rebuilt from a new group list (its channelListEvents). */
    @Override
    public final void onChannelListChanged() {
        emitList();
    }

    /** The channel list use case's update of one channel (its channelListEvents). */
    @Override
    public final void onChannelUpdate(ChannelListUseCase.ChannelUpdated update) {
        // Only the id of the use case's update is carried over into the UI event.
        onChannelUpdate(new ChannelUpdatedEvent(update.getId()));
    }

    @Override
    public final void onChannelUpdate(ChannelUpdatedEvent channelUpdatedEvent) {
        Debugger.i("CHLVM", "onChannelUpdate " + channelUpdatedEvent);
        // The per-channel handling runs in a launched coroutine. The full list is also published
        // again straight after.
        DebugLog.launch(this, null, null, new ChannelListViewModel$onChannelUpdate$1(this, channelUpdatedEvent, null), 3);
        emitList();
    }

    @Override
    public final void navigate(int index) {
        DebugLog.launch(this, null, null, new ChannelListViewModel$navigate$1(this, index, null), 3);
    }

    @Override
    public final void onItemAdded(ChatChannelItem chatChannelItem) {
        ChannelFocusedState channelFocusedState = new ChannelFocusedState(chatChannelItem);
        DebugLog.launch(this, null, null, new ChannelListViewModel$emitEvent$1(this, channelFocusedState, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // One parent job is shared by every call, so cancelling the returned context cancels all
        // coroutines launched in this scope.
        return this.scopeContext;
    }

    @Override
    public final void onUnknownChannelActive(ChatChannelItem chatChannelItem) {
        DebugLog.launch(this, null, null, new ChannelListViewModel$onUnknownChannelActive$1(this, chatChannelItem, null), 3);
    }

    @Override
    public final void clearChannelList() {
        // postValue can be called from any thread; observers get the empty list on the main thread
        // later.
        this.channelList.postValue(kotlin.collections.CollectionsKt.emptyList());
    }

    /**
     * Cancels every Job started for that feature key and removes its entry, so a later
     * applyFeatureKeys with the key set starts new collectors. An index with no entry is a no-op.
     */
    public final void cancelFkCollectors(int featureIndex) {
        Debugger.i("CHLVM", "cancelFkCollectors");
        ConcurrentHashMap concurrentHashMap = this.fkCollectors;
        HashSet hashSet = (HashSet) concurrentHashMap.get(Integer.valueOf(featureIndex));
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((Job) it.next()).cancel(null);
            }
            hashSet.clear();
            concurrentHashMap.remove(Integer.valueOf(featureIndex));
        }
    }

    /**
     * Reverses the registration done in applyFeatureKeys: it removes this object from both event
     * buffers and clears the filter and callback listener fields. Flags are reset last, so a later
     * applyFeatureKeys can register again.
     */
    public final void cleanup() {
        if (this.isSetUp) {
            Debugger.i("CHLVM", "cleanup");
            ChannelListUseCase channelListUseCase = this.channelsUseCase;
            this.uiChannelSelectorObserver.eventBuffer.removeListener(this);
            channelListUseCase.channelListEvents.removeListener(this);
            this.filterUseCase.listener = null;
            channelListUseCase.channelCallbackListener = null;
            this.isSetUp = false;
        }
    }

    public final void emitList() {
        // The log records whether channelList has active observers; the list is published either
        // way.
        Debugger.v("CHLVM", "emitList " + this.channelList.hasActiveObservers());
        DebugLog.launch(this, null, null, new ChannelListViewModel$emitList$1(this, null), 3);
    }

    public final LiveData<java.util.Map<Object, ChatChannelItem>> activeChannels() {
        // Each call builds a separate LiveData that follows channelList, so callers should keep
        // the returned object rather than call this again on each use.
        return Transformations.switchMap(this.channelList, ChannelListViewModel$activeChannels$1.INSTANCE);
    }

    public final LiveData channelMap() {
        return Transformations.switchMap(this.channelList, new ChannelListViewModel$channelMap$1(this));
    }

    public final Object launchRetrieveUserSortList(Context context, String accountKey, List userSortList, Continuation continuation) {
        Debugger.i("CHLVM", "launchRetrieveUserSortMap");
        // Runs the read on the IO dispatcher. It follows the suspend convention: it returns the
        // suspension marker while suspended and Unit once done, so it must be called from
        // coroutine code that passes its continuation.
        Object withContext = DebugLog.withContext(Dispatchers.getIO(), new ChannelListViewModel$launchRetrieveUserSortList$2(context, accountKey, userSortList, null), continuation);
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    public final Object launchStoreUserSortList(Context context, String accountKey, List userSortList, Continuation continuation) {
        Debugger.i("CHLVM", "launchStoreUserSortList");
        // Same convention as the read above, with the write done on the IO dispatcher.
        Object withContext = DebugLog.withContext(Dispatchers.getIO(), new ChannelListViewModel$launchStoreUserSortList$2(context, accountKey, userSortList, null), continuation);
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    public final void navigateToChannel(GroupList.Entry entry) {
        DebugLog.launch(this, null, null, new ChannelListViewModel$navigateToChannel$1(entry, this, null), 3);
    }

    @Override
    public final void onCleared() {
        // The empty list is posted before teardown, so observers are left with no channels.
        clearChannelList();
        Debugger.i("CHLVM", "onCleared");
        // Unregisters first, so use case callbacks stop launching work while the collectors are
        // being cancelled.
        cleanup();
        Debugger.i("CHLVM", "cancelAllFkCollectors");
        ConcurrentHashMap concurrentHashMap = this.fkCollectors;
        Iterable values = concurrentHashMap.values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            HashSet hashSet = (HashSet) it.next();
            Iterator it2 = hashSet.iterator();
            while (it2.hasNext()) {
                ((Job) it2.next()).cancel(null);
            }
        }
        // Cancelling the scope's job last also stops the kind 0 chat collector started in the
        // constructor, along with any coroutine still running.
        concurrentHashMap.clear();
        JobKt.cancel(getCoroutineContext(), null);
    }

    public final void onStarted() {
        Debugger.i("CHLVM", "onStarted");
        // The configuration manager's configuration is posted when present. Feature keys, however,
        // come only from the bound service's core manager below.
        Configuration configuration = this.commonUseCase.configurationManager.getConfiguration();
        if (configuration != null) {
            this.configurationLiveData.postValue(configuration);
        }
        // Any missing link (service not bound, or a null binder, core manager, configuration or
        // key array) skips applying feature keys.
        if (ServiceBindingManager.bound) {
            ServiceBinder serviceBinder = ServiceBindingManager.binder;
            if (serviceBinder != null) {
                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                if (coreServiceManager != null) {
                    Configuration configuration2 = coreServiceManager.getConfiguration();
                    if (configuration2 != null) {
                        boolean[] featureKeys = configuration2.featureKeys;
                        if (featureKeys != null) {
                            applyFeatureKeys(featureKeys);
                        }
                    }
                }
            }
        }
    }

    public final void onTxButtonClick(GroupList.Entry entry) {
        LogHelper.logInfoInt("onTxButtonClick ", entry.id, "CHLVM");
        // TX is switched by channel id, with type USER and the reason string passed to the use
        // case.
        this.channelsUseCase.transitionTxState(entry.id, ChannelListUseCase.TxSelectionType.USER, "user pressed TX button");
    }

    @Override
    public final void onChannelSelectorAttachStateChange(boolean attached) {
        LogHelper.logInfoBool("onChannelSelectorAttachStateChange isAttached=", attached, "CHLVM");
        ChannelListUseCase channelListUseCase = this.channelsUseCase;
        GroupList.Entry classicGroupEntry = ChannelListUseCase.getClassicGroupEntry();
        // On both attach and detach, the classic group, when one exists, is made the TX group with
        // type USER_CSM before the attach state is emitted and the channels are refreshed.
        if (classicGroupEntry != null) {
            channelListUseCase.selectTxGroup(classicGroupEntry, ChannelListUseCase.TxSelectionType.USER_CSM, "onChannelSelectorAttachStateChange");
        }
        SelectorAttachedState2 selectorAttachState = new SelectorAttachedState2(attached);
        DebugLog.launch(this, null, null, new ChannelListViewModel$emitEvent$1(this, selectorAttachState, null), 3);
        refreshChannels();
    }

    @Override
    public final void refreshChannels() {
        Debugger.i("CHLVM", "refreshChannels");
        emitList();
    }

    public final void setRx(ChatChannelItem chatChannelItem, boolean rx) {
        com.milalia.eptt.core.common.List.Entry entry = chatChannelItem.entry;
        int i = entry.id;
        boolean isSelectedChannel = chatChannelItem.isActiveChannel();
        Debugger.i("CHLVM", LogHelper.newBuilderIntBool("setRx id=", i, ",rx=", rx, ",active=").append(isSelectedChannel).toString());
        // The value is inverted: rx true unblocks the channel and rx false blocks it. Whether the
        // channel is active is only logged.
        this.channelsUseCase.blockChannel(entry.id, !rx);
    }

    public final void setUserSortEnabled(boolean enabled) {
        LogHelper.logInfoBool("userSortEnabled=", enabled, "CHLVM");
        // postValue delivers later on the main thread, so reading the LiveData right after this
        // call may still return the old value.
        this.userSortEnabledLiveData.postValue(Boolean.valueOf(enabled));
    }

    /**
     * featureKeys must have at least 24 entries, since index 23 is read. Example: keys[23] true
     * and keys[7] false registers listeners once, starts the kind 1 and kind 2 collectors under
     * 23, launches setup, selects the preferred TX channel, then cancels any collectors under 7.
     * Calling again with the same keys does not register or collect twice, but it launches setup
     * and reselects the channel again.
     */
    public final void applyFeatureKeys(boolean[] featureKeys) {
        ConcurrentHashMap concurrentHashMap = this.fkCollectors;
        if (featureKeys[23]) {
            ChannelListUseCase channelListUseCase = this.channelsUseCase;
            if (!this.isSetUp) {
                Debugger.i("CHLVM", "setup");
                this.uiChannelSelectorObserver.eventBuffer.addListener(this);
                channelListUseCase.channelListEvents.addListener(this);
                this.filterUseCase.listener = this;
                channelListUseCase.channelCallbackListener = this;
                this.isSetUp = true;
            }
            Integer num = 23;
            // Kinds 1 and 2 are started together and kept in one set, so cancelFkCollectors(23)
            // stops both.
            if (!concurrentHashMap.containsKey(num)) {
                Debugger.i("CHLVM", "setupChannelFkCollectors");
                concurrentHashMap.put(num, SetsKt.hashSetOf(new Job[]{
                        collectInScope(eschatEventListener.getEvents(), 1),
                        collectInScope(callManagerEventListener.eventFlow, 2)}));
            }
            DebugLog.launch(this, null, null, new ChannelListViewModel$setup$1(this, null), 3);
            ChannelListUseCase.TxSelectionType channelListUseCase$TxSelectionType = ChannelListUseCase.TxSelectionType.USER;
            // Restore the preferred TX channel as the initial selection
            CurrentTX currentTx = channelListUseCase.getCurrentTX();
            Debugger.i("CHLUC", "selectTxPrefChannel: currentTx(pref=" + currentTx.getTxChannelPref() + " memory=" + currentTx.txChannelGid.get() + ")");
            // No selection is made when the preferred channel id is not in channelMap.
            ChatChannelItem chatChannelItem = channelListUseCase.channelMap.get(currentTx.getTxChannelPref());
            if (chatChannelItem != null) {
                Debugger.i("CHLUC",
                        "selectTxPrefChannel gid=" + chatChannelItem.entry.id + " readStorage=true type=" + channelListUseCase$TxSelectionType + " r=initial selection");
                channelListUseCase.selectTxChannel(chatChannelItem, channelListUseCase$TxSelectionType, "initial selection");
            }
        } else {
            // With key 23 clear, the registration is undone and both collectors are cancelled;
            // this is a no-op when nothing was set up.
            cleanup();
            cancelFkCollectors(23);
        }
        if (featureKeys[7]) {
            Integer num2 = 7;
            // A set key 7 starts one kind 3 message collector, only if none is already tracked.
            if (!concurrentHashMap.containsKey(num2)) {
                Debugger.i("CHLVM", "setupMessageFkCollectors");
                concurrentHashMap.put(num2, SetsKt.hashSetOf(new Job[]{
                        collectInScope(messageManagerEventListener.eventFlow, 3)}));
            }
        } else {
            cancelFkCollectors(7);
        }
    }

    /** Collects the flow in this model's scope through ChannelListEventCollector of that kind. */
    private Job collectInScope(Flow<?> flow, int kind) {
        // The returned Job is what fkCollectors stores, so the collection can be cancelled; kind
        // picks the handler in ChannelListEventCollector.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(new ChannelListEventCollector(this, kind), continuation));
    }

    public final void setupInitialChannelList(Callback callback) {
        Job launch = DebugLog.launch(this, null, null, new LoadInitialGroupListBlock(this, null), 3);
        InitialChannelListCompletion completion = new InitialChannelListCompletion(this, callback);
        // The completion handler runs when the load job finishes by success, failure or
        // cancellation, so the callback is reached in all three cases.
        launch.invokeOnCompletion(completion);
    }

    /** The channel list errors (onError), read by the tab screen. */
    @SuppressWarnings("unchecked")
    public final LiveData<ChannelListUseCase.Error> getChannelListErrors() {
        return errorLiveData;
    }

    /** The channel selector's events: invalid selection, focused channel (onIndexChanged, onItemAdded). */
    @SuppressWarnings("unchecked")
    public final Flow<app.calls.ui.CallWidgetUiState> getChannelSelectorEvents() {
        return eventFlow;
    }

    /** Emits when the screen is to move to the channel list (navigate). */
    @SuppressWarnings("unchecked")
    public final Flow<ChatChannelItem> getNavigateToChannelItemEvents() {
        return navigationFlow;
    }

    // The channel list's other notices (ChannelListUiListener, ChannelUiCallback, ChannelIdListener)
    // all come down to publishing the list again.
    @Override
    public final void onLoading() {
        Debugger.v("CHLVM", "onLoading");
        emitList();
    }

    @Override
    public final void onBusyChanged(boolean busy) {
        Debugger.v("CHLVM", "onBusyChanged busy=" + busy);
        emitList();
    }

    @Override
    public final void onChannelUpdated(ChannelUpdatedEvent event) {
        onChannelUpdate(event);
    }

    @Override
    public final void onItemChanged(ChatChannelItem item) {
        // The changed item is not used; the whole list is published again.
        emitList();
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        Debugger.v("CHLVM", "onEnabledChanged enabled=" + enabled);
        // Goes through refreshChannels, which only logs and then publishes the list.
        refreshChannels();
    }

    @Override
    public final void onTxChanged(int id) {
        Debugger.v("CHLVM", "onTxChanged id=" + id);
        emitList();
    }

    /** Where the screens read the current group list (the group use case). */
    public final GroupListUseCase getGroupListSource() {
        return groupsUseCase;
    }

    /** The filter text (none at first), posted by the filter's DelayedActionTask once the typing has paused; channelMap filters by it. */
    public final MutableLiveData<String> _latestFilterValue = new MutableLiveData<>("");
}
