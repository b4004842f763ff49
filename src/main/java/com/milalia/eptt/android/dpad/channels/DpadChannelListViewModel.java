/*
 * Drives the D-pad channel list. It implements the channel list callbacks, turns most of them into
 * a list refresh, and launches heavier work as coroutine jobs taken from
 * DpadChannelListViewModelJobs. setup starts two groups of long-running collectors, whose jobs are
 * kept in eschatJobs and dpadJobs, and cleanup cancels them; enabling a group that is already
 * running starts nothing. User commands such as selecting a channel, toggling receive or switching
 * to the active-only list go straight to ChannelListUseCase, and the toolbar menu is updated to
 * match.
 */
package com.milalia.eptt.android.dpad.channels;

import app.messaging.model.InCallMessagingEvent;
import app.channel.control.ChannelListUiListener;
import app.channel.control.ChannelUiCallback;
import app.channel.control.ChannelUpdatedEvent;
import app.chat.ChatChannelItem;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.dpad2.SoftKeyManager;
import app.events.dispatch.ResettableViewModel;
import app.keystore.StringUtil;
import app.util.DebugLog;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.network.CallUseCase;
import app.text.Checks;
import app.util.HashUtil;
import app.voice.LogHelper;

import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.messaging.ChannelListMessagingHandler;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class DpadChannelListViewModel extends ResettableViewModel implements ChannelListUiListener, ChannelUiCallback, CoroutineScope {

    public final ChannelListUseCase channelListUseCase;
    public final GroupListUseCase groupListUseCase;
    public final CallUseCase callManagerUseCase;
    public final ESChatEventListener eschatEventListener;
    public final ESChatNavigation navigation;
    public final ESChatToolbarController toolbarController;
    public final DpadDevice dpadDevice;
    public final SoftKeyManager dpadSoftKeyMng;
    public final UiChannelSelectorObserver uiChannelSelectorObserver;
    public final MessageManagerEventListener messageManagerEventListener;
    public final ChannelListMessagingHandler inCallMessaging;
    public final RefreshPresenceUseCase refreshPresenceUseCase;
    /**
     * The three flows keep no replay and no buffer and suspend on overflow. An emit waits until
     * every current subscriber has taken the value; with no subscriber it returns at once and the
     * value is lost.
     */
    public final MutableSharedFlow<Integer> csmEvents;
    public final MutableSharedFlow<Map<Integer, ChatChannelItem>> stateEvents;
    public final MutableSharedFlow refreshEvents;
    /**
     * Running collector jobs for each group. An empty set means that group is stopped, and it is
     * the only state in which the matching enable call launches new jobs.
     */
    public final HashSet eschatJobs;
    public final HashSet dpadJobs;

    /**
     * Stores the collaborators after rejecting any null one, then creates the three flows and the
     * two empty job sets. No collector runs until setup.
     */
    public DpadChannelListViewModel(
            final ChannelListUseCase channelListUseCase,
            final GroupListUseCase groupListUseCase,
            final CallUseCase callManagerUseCase,
            final ESChatEventListener eschatEventListener,
            final ESChatNavigation navigation,
            final ESChatToolbarController toolbarController,
            final DpadDevice dpadDevice,
            final SoftKeyManager dpadSoftKeyMng,
            final UiChannelSelectorObserver uiChannelSelectorObserver,
            final MessageManagerEventListener messageManagerEventListener,
            final ChannelListMessagingHandler inCallMessaging,
            final RefreshPresenceUseCase refreshPresenceUseCase
    ) {
        Checks.checkNotNullParameter("channelListUseCase", channelListUseCase);
        Checks.checkNotNullParameter("groupListUseCase", groupListUseCase);
        Checks.checkNotNullParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNullParameter("eschatEventListener", eschatEventListener);
        Checks.checkNotNullParameter("navigation", navigation);
        Checks.checkNotNullParameter("toolbarController", toolbarController);
        Checks.checkNotNullParameter("dpadDevice", dpadDevice);
        Checks.checkNotNullParameter("dpadSoftKeyMng", dpadSoftKeyMng);
        Checks.checkNotNullParameter("uiChannelSelectorObserver", uiChannelSelectorObserver);
        Checks.checkNotNullParameter("messageManagerEventListener", messageManagerEventListener);
        Checks.checkNotNullParameter("inCallMessaging", inCallMessaging);
        Checks.checkNotNullParameter("refreshPresenceUseCase", refreshPresenceUseCase);
        this.channelListUseCase = channelListUseCase;
        this.groupListUseCase = groupListUseCase;
        this.callManagerUseCase = callManagerUseCase;
        this.eschatEventListener = eschatEventListener;
        this.navigation = navigation;
        this.toolbarController = toolbarController;
        this.dpadDevice = dpadDevice;
        this.dpadSoftKeyMng = dpadSoftKeyMng;
        this.uiChannelSelectorObserver = uiChannelSelectorObserver;
        this.messageManagerEventListener = messageManagerEventListener;
        this.inCallMessaging = inCallMessaging;
        this.refreshPresenceUseCase = refreshPresenceUseCase;
        this.csmEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.stateEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.refreshEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eschatJobs = new HashSet();
        this.dpadJobs = new HashSet();
    }

    @Override
    public final void onLoading() {
        // Reads the speakerphone state only to log it, then refreshes.
        final CallUseCase callUseCase = this.callManagerUseCase;
        callUseCase.getClass();
        final boolean speakerphoneOn = CallUseCase.isSpeakerphoneOn();
        Debugger.v("DCHLVM", "active call change inCall=" + speakerphoneOn);
        this.refresh();
    }

    @Override
    public final void onBusyChanged(final boolean b) {
        Debugger.v("DCHLVM", "structure change");
        this.refresh();
        // Every busy change refreshes. Only when b is true does it also launch the
        // structure-change job on the main dispatcher.
        if (b) {
            DebugLog.launch(this, Dispatchers.getMain(), null, DpadChannelListViewModelJobs.onStructureChangeJob(this), 2);
            return;
        }
    }

    @Override
    public final void onError(final ChannelListUseCase.Error channelListUseCase$Error) {
        Checks.checkNotNullParameter("error", channelListUseCase$Error);
        HashUtil.logWarnInt("error code=", channelListUseCase$Error.getCode(), "DCHLVM");

        // Only ToggleRxWhileOffline gets the extra error job. Every error, that one included,
        // still refreshes the list.
        if (channelListUseCase$Error == ChannelListUseCase.Error.ToggleRxWhileOffline) {
            DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.onErrorJob(this), 3);
        }

        this.refresh();
    }

    @Override
    public final void onIndexChanged(final int n) {
        // An index change is logged as a warning and answered only with a refresh.
        Debugger.w("DCHLVM", "invalid csm selection " + n);
        this.refresh();
    }

    @Override
    public final void onChannelUpdated(final ChannelUpdatedEvent channelUpdatedEvent) {
        Debugger.v("DCHLVM", "channel update gid=" + channelUpdatedEvent.channelId);
        // Unlike the other callbacks, a channel update does not refresh directly. It hands the
        // event to its own job on the main dispatcher.
        DebugLog.launch(this, Dispatchers.getMain(), null, DpadChannelListViewModelJobs.onChannelUpdateJob(this, channelUpdatedEvent), 2);
    }

    @Override
    public final void onItemAdded(final ChatChannelItem chatChannelItem) {
        Checks.checkNotNullParameter("channel", chatChannelItem);
        Debugger.i("DCHLVM", "on csm selection " + chatChannelItem);
        this.refresh();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call combines the main dispatcher with a newly made Job, so coroutines launched
        // through this scope have no common parent. The collectors are stopped one by one through
        // the job sets instead.
        return Dispatchers.getMain().plus(JobKt.Job(null));
    }

    @Override
    public final void onItemChanged(final ChatChannelItem chatChannelItem) {
        Checks.checkNotNullParameter("channel", chatChannelItem);
        // Item changes are handled the same way as item additions: log, then refresh.
        Debugger.v("DCHLVM", "unknown channel active chan=" + chatChannelItem);
        this.refresh();
    }

    /**
     * Does nothing when the use case has no group list yet. Otherwise it adapts the list on the
     * default dispatcher, and the done callback runs when that job ends in any way, cancellation
     * included.
     */
    public final void adaptGroupList() {
        GroupList groupList = this.groupListUseCase.getGroupList();
        if (groupList != null) {
            DebugLog.launch(this, Dispatchers.getDefault(), null, DpadChannelListViewModelJobs.adaptGroupListJob(this, groupList), 2).invokeOnCompletion(DpadChannelListViewModelJobs.adaptGroupListDone(this));
        }

    }

    /**
     * Launches the job that matches the current soft key state on the main dispatcher.
     * SHOW_ALL_CHANNELS runs the all-channels job, SHOW_ACTIVE_CHANNELS runs the active-channels
     * job, and any other state does nothing.
     */
    public final void handleSoftKeyState() {
        SoftKeyStates softKeyStates = this.dpadSoftKeyMng.softKeyState.getValue();
        CoroutineScope viewModel;
        CoroutineStart start;
        Function2 blockFunction;
        switch (softKeyStates){
            case SHOW_ALL_CHANNELS:
                viewModel = this;
                start = null;
                blockFunction = DpadChannelListViewModelJobs.allChannelsSoftKeyJob(this);
                DebugLog.launch(viewModel, Dispatchers.getMain(), start, blockFunction, 2);
                break;

            case SHOW_ACTIVE_CHANNELS:
                viewModel = this;
                start = null;
                blockFunction = DpadChannelListViewModelJobs.activeChannelsSoftKeyJob(this);
                DebugLog.launch(viewModel, Dispatchers.getMain(), start, blockFunction, 2);
                break;
            default:
                break;
        }

        return;
    }

    /**
     * true with an empty set launches the chat-event and messaging collectors. true while they run
     * does nothing, so repeated enables never duplicate them. false cancels each job and empties
     * the set, which lets a later true start them again.
     */
    public final void collectESChatEvents(boolean enable) {
        Debugger.v("DCHLVM", "collect eschat events enable=" + enable);
        HashSet jobs = this.eschatJobs;
        if (enable) {
            if (jobs.isEmpty()) {
                jobs.add(DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.collectESChatEventsJob(this), 3));
                jobs.add(DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.collectMessagingEventsJob(this), 3));
                return;
            }
        } else {
            // Cancelling does not wait for the jobs to finish; the set is cleared right away.
            Iterator iterator = ((Iterable)jobs).iterator();

            while (iterator.hasNext()) {
                ((Job)iterator.next()).cancel((CancellationException)null);
            }

            jobs.clear();
        }

    }

    /**
     * Same start and stop rules as collectESChatEvents, applied to the D-pad device and toolbar
     * collectors.
     */
    public final void observeDpadEvents(boolean enable) {
        HashSet jobs = this.dpadJobs;
        if (enable) {
            if (jobs.isEmpty()) {
                jobs.add(DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.observeDpadDeviceEventsJob(this), 3));
                jobs.add(DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.observeToolbarEventsJob(this), 3));
                return;
            }
        } else {
            Iterator iterator = ((Iterable)jobs).iterator();

            while (iterator.hasNext()) {
                ((Job)iterator.next()).cancel((CancellationException)null);
            }

            jobs.clear();
        }

    }

    /** An in-call messaging event from the messaging view model, handed to the channel list's messaging handler. */
    public final void messageReadEvent(InCallMessagingEvent event) {
        inCallMessaging.onMessageReadEvent(event);
    }

    /** The user picked this channel on the list; it becomes the TX channel. */
    public final void selectChannel(int gid, ChannelListUseCase.TxSelectionType selectionType, String reason) {
        channelListUseCase.selectTxById(gid, selectionType, reason);
    }

    /**
     * Every call launches a separate refresh job on the main dispatcher. Nothing here merges
     * back-to-back calls, so several callbacks in a row start several refresh jobs.
     */
    public final void refresh() {
        DebugLog.launch(this, Dispatchers.getMain(), null, DpadChannelListViewModelJobs.refreshJob(this), 2);
    }

    /**
     * b means receive on, so the channel is blocked with its inverse: setChannelRx(item, true)
     * unblocks entry.id, and setChannelRx(item, false) blocks it. The current-call and blocked
     * values are read only for the log.
     */
    public final void setChannelRx(final ChatChannelItem chatChannelItem, final boolean b) {
        Checks.checkNotNullParameter("channel", chatChannelItem);

        final GroupList.Entry entry = chatChannelItem.entry;
        final int id = entry.id;
        final boolean currentCall = chatChannelItem.isCurrentCall();
        final boolean blocked = entry.blocked;
        Debugger.i("DCHLVM", LogHelper.newBuilderIntBool("setRx id=", id, ",rx=", b, ",active=").append(currentCall).append(",blocked=").append(blocked).toString());

        channelListUseCase.blockChannel(entry.id, !b);
    }

    /**
     * true launches the active-list job; false only refreshes. In both cases the use case flag is
     * set afterwards, and the toolbar menu is rebuilt for the current screen. The rebuild is
     * skipped when no screen is current.
     */
    public final void showActiveList(final boolean b) {
        Debugger.v("DCHLVM", "show active list show=" + b);
        if (b) {
            DebugLog.launch(this, null, null, DpadChannelListViewModelJobs.showActiveListJob(this), 3);
        } else {
            this.refresh();
        }

        this.channelListUseCase.activeListOnly = b;
        LogHelper.logInfoBools("showActiveList ", b, " uc=", b, "DCHLVM");
        final ESChatScreen currentScreen = this.navigation.getCurrentScreen();
        if (currentScreen != null) {
            this.toolbarController.updateOptionsMenuForScreen(currentScreen);
        }
    }

    @Override
    public final void onEnabledChanged(final boolean b) {
        Debugger.w("DCHLVM", "csm state change isAttached=" + b);
        final ChannelListUseCase channelListUseCase = this.channelListUseCase;
        channelListUseCase.getClass();
        // When the use case has a classic group entry, any attach-state change selects it as the
        // TX group with USER_CSM. With no such entry, only the refresh runs.
        final GroupList.Entry classicGroupEntry = ChannelListUseCase.getClassicGroupEntry();
        if (classicGroupEntry != null) {
            channelListUseCase.selectTxGroup(classicGroupEntry,ChannelListUseCase.TxSelectionType.USER_CSM, "onChannelSelectorAttachStateChange");
        }

        this.refresh();
    }

    /** Starts the chat, messaging, key and screen-action collectors; a second call starts none. */
    public final void setup() {
        collectESChatEvents(true);
        observeDpadEvents(true);
    }

    /** Stops the collectors setup started, so a later setup can start them again. */
    public final void cleanup() {
        collectESChatEvents(false);
        observeDpadEvents(false);
    }
}
