/*
 * Keeps the push-to-talk (PTT) button and the TX control mode in step with what the user has
 * selected on each screen, and starts a call when a PTT press event arrives. getOriginateCall
 * picks one originator object from the current view state. After every selection, view-state,
 * TX-channel, map-context or recent-call change, updateMode recomputes txMode and
 * updatePttButtonIdleState recomputes the button's selection type. onStarted (run by the
 * constructor) registers this object with four event sources and launches flow collectors whose
 * jobs are kept in jobs. onCleared cancels those jobs and unregisters again. Many paths branch on
 * commonUseCase.isFeatureEnabled(23), which switches between channel-based and default-callee
 * behaviour.
 */
package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import callbacks.PttStateCallback;

import app.call.ChannelCallController;
import app.call.ContactCallController;
import app.call.GroupCall;
import app.call.GroupCallController;
import app.call.GroupMemberCall;
import app.call.MapCall;
import app.call.RecentCall;
import app.call.SelectedContactsCall;

import app.call2.CallActionTask2;
import app.call2.CallInstance;

import app.chat.ChatChannelItem;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.TxSelectionType;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.pttbutton.EntrySelectionType;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.reason.SetFocusedCallReason;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.datastructures.SelectedContactsMap;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import app.config.ConfigManager;

import kotlin.coroutines.CoroutineContext;

import app.channel.control.ChannelTxListener;

import app.events.dispatch.ResettableViewModel;

import app.events.PttButtonPressEvent;

import app.util2.CallTypeHelper;
import app.util2.ResourceHelper;

import app.injection.ServiceBindingManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.keystore.StringUtil;

import app.util.DebugLog;

import kotlinx.coroutines.Dispatchers;

import app.messagedb.TimerScheduler;

import app.network.CallCacheUpdater;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.ListEntryListener;

import screenlayout.OrientationController2;


import app.snackbar.SingleLiveEvent;
import app.snackbar.GroupMemberAlertCallEvent;

import settings.ServiceSettingsHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.EmptyCoroutineContext;
import app.calls.ui.CallEventCollector;
import app.calls.ui.CallWidgetEventHandler;

import app.calls.ui.ControlMode;
import app.calls.ui.NamedValue;

import app.view.state.CallDetailViewState;
import app.view.state.ChannelListViewState;
import app.view.state.ContactListViewState;
import app.view.state.GroupListViewState;
import app.view.state.GroupMembersViewState;
import app.view.state.MapViewState;
import app.view.state.RecentsListViewState;
import app.view.state.UnknownViewState;
import app.view.state.ViewStateListener;

import app.voice.LogHelper;

/**
 * Acts as listener for list-entry, TX-channel, PTT-state and view-state callbacks and as its own
 * coroutine scope; onStarted adds it to each source and onCleared removes it, so both lists of
 * sources must be changed together.
 */
public final class CallViewModel extends ResettableViewModel implements ListEntryListener, ChannelTxListener, CoroutineScope, PttStateCallback, ViewStateListener {

    /**
     * Set by onStarted once the collectors are launched; guards against launching them twice, and
     * makes onCleared return early while nothing was started.
     */
    public boolean started;
    public boolean ready;
    /**
     * While true, updateMode treats origination as impossible and getReturnResult refuses to route
     * a press to the map originator.
     */
    public boolean callWidgetExpanded;
    /**
     * The recent-call entry last chosen by onRecentSelectionChanged, mirrored into
     * recentsOriginator.selectedRecent; read by updateMode and updatePttButtonIdleState for the
     * recents screen.
     */
    public BaseCallHistEntry recentCall;

    /**
     * The seven originators; getOriginateCall returns exactly one of them for the current view
     * state, and the selection methods below write directly into their selection fields.
     */
    public final SelectedContactsCall contactsOriginator;
    public final ChannelCallController channelsOriginator;
    public final GroupCall groupsOriginator;
    public final GroupMemberCall groupMembersOriginator;
    public final RecentCall recentsOriginator;
    public final ContactCallController classicModeOriginator;
    public final GroupListUseCase groupListUseCase;
    public final PttButtonUseCase pttButtonUseCase;
    public final OrientationController2 orientationManager;
    public final ConfigManager configManager;
    public final MapCall mapsOriginator;
    public final CallUseCase callManager;
    public final DefaultCalleeUseCase defaultCallee;
    public final ChannelListUseCase channelsUseCase;
    public final ConfigurationUseCase commonUseCase;
    public final DialogFactory dialogFactory;
    public final AppViewStateManager viewStateManager;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final CallEventListener callEventListener;
    public final CallCacheUpdater callEndedUseCase;
    public final RefreshPresenceUseCase refreshPresenceUseCase;
    public final BackgroundUseCase backgroundUseCase;
    public final DialogUseCase dialogUseCase;
    public final ContactListUseCase contactListUseCase;

    /**
     * cancelAlerts inspects this event's current value and clears its pending flag;
     * getOriginatingAlertCall exposes it.
     */
    public final SingleLiveEvent pendingEvents;

    public final MutableLiveData selectionLive;

    /**
     * Starts as FALSE; getGrpCallStarted exposes it.
     */
    public final MutableLiveData pttPressableLive;
    public final SingleLiveEvent pendingActions;
    public final MutableLiveData<Boolean> surveillanceLive;

    /**
     * Holds the Job of every collector launched through collectInScope so onCleared can cancel
     * them all at once.
     */
    public final HashSet jobs;
    /**
     * Fixed at construction from the configuration's enableSurveillanceCall parameter; false when
     * the configuration or the parameter is missing.
     */
    public final MutableLiveData surveillanceCallLive;
    /**
     * Fixed at construction from the surveillanceCallBrightness parameter, or 100 when it is
     * missing.
     */
    public final MutableLiveData brightnessLive;

    /**
     * Updated by onMapContextChanged only when the context change also changed txMode;
     * mapsOriginator.mapContext, by contrast, receives every new value.
     */
    public MapContextEnum mapContext;
    /**
     * Receives the call request built by handleCallCanceled.
     */
    public final MutableLiveData callCanceledLive;

    /**
     * Starts as UnknownViewState.instance; onStateChanged replaces it with every new view state.
     */
    public final MutableLiveData viewStateLive;
    /**
     * onStateChanged appends each view state it receives, so the list grows by one per change.
     */
    public final ArrayList viewStateHistory;

    /**
     * One of the ControlMode values; starts as CALL_START_MODE, is written by updateMode and
     * onMapContextChanged, and decides in getReturnResult whether a PTT press may start a call.
     */
    public NamedValue txMode;
    /**
     * The view state of the latest selection; the selection methods post to it only in landscape,
     * setRecent posts unconditionally.
     */
    public final MutableLiveData selectionViewStateLive;

    /** Id of the channel whose group members are shown; -1 until a refresh finds one. */
    public int activeChannelId = -1;

    /**
     * Stores the id without any check, after logging it.
     */
    public final void setActiveChannelId(int id) {
        Debugger.i("CVM", "activeChannelId=" + id);
        activeChannelId = id;
    }

    /** Whether the configuration enables surveillance calls (surveillanceCallLive). */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<Boolean> getSurveillanceEnabled() {
        return surveillanceCallLive;
    }

    /** Whether a surveillance call is active now (surveillanceLive). */
    public final MutableLiveData<Boolean> getSurveillanceActive() {
        return surveillanceLive;
    }

    /**
     * Stores the collaborators, builds every LiveData with its default, reads surveillance
     * settings from the configuration and ends by calling onStarted, so listeners and collectors
     * are active as soon as the model exists.
     */
    public CallViewModel(SelectedContactsCall originateCallContacts, ChannelCallController originateCallChannels, GroupCall originateCallGroups, GroupMemberCall originateCallGroupMembers, RecentCall originateCallRecents, ContactCallController originateCallClassicMode, GroupListUseCase groupListUseCase, PttButtonUseCase pttButtonUseCase, OrientationController2 orientationManager, ConfigManager configManager, MapCall originateCallMaps, CallUseCase callManager, DefaultCalleeUseCase defaultCallee, ChannelListUseCase channels, ConfigurationUseCase commonUseCase, DialogFactory dialogFactory, AppViewStateManager viewStateManager, ESChatEventListener eschatEventListener, CallManagerEventListener callManagerEventListener, CallEventListener callEventListener, CallCacheUpdater callEndedUseCase, RefreshPresenceUseCase refreshPresenceUseCase, BackgroundUseCase backgroundUseCase, DialogUseCase dialogUseCase, ContactListUseCase contactListUseCase) {
        contactsOriginator = originateCallContacts;
        channelsOriginator = originateCallChannels;
        groupsOriginator = originateCallGroups;
        groupMembersOriginator = originateCallGroupMembers;
        recentsOriginator = originateCallRecents;
        classicModeOriginator = originateCallClassicMode;
        this.groupListUseCase = groupListUseCase;
        this.pttButtonUseCase = pttButtonUseCase;
        this.orientationManager = orientationManager;
        this.configManager = configManager;
        mapsOriginator = originateCallMaps;
        this.callManager = callManager;
        this.defaultCallee = defaultCallee;
        channelsUseCase = channels;
        this.commonUseCase = commonUseCase;
        this.dialogFactory = dialogFactory;
        this.viewStateManager = viewStateManager;
        this.eschatEventListener = eschatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.callEventListener = callEventListener;
        this.callEndedUseCase = callEndedUseCase;
        this.refreshPresenceUseCase = refreshPresenceUseCase;
        this.backgroundUseCase = backgroundUseCase;
        this.dialogUseCase = dialogUseCase;
        this.contactListUseCase = contactListUseCase;
        pendingEvents = new SingleLiveEvent();
        selectionLive = new MutableLiveData<>();
        pttPressableLive = new MutableLiveData<>(Boolean.FALSE);
        pendingActions = new SingleLiveEvent();
        surveillanceLive = new MutableLiveData<>(Boolean.FALSE);
        jobs = new HashSet<>();
        // The configuration is read through commonUseCase's configuration manager, twice, once for
        // each parameter.
        ConfigManager configurationManager = commonUseCase.configurationManager;
        Configuration configuration = configurationManager.getConfiguration();
        boolean surveillanceCallEnabled = false;
        // A missing configuration or missing parameter leaves surveillance disabled; the
        // parameter's use field is the flag itself.
        if (configuration != null) {
            Configuration.BooleanParameter enableSurveillanceCall = configuration.enableSurveillanceCall;
            if (enableSurveillanceCall != null && enableSurveillanceCall.use) {
                surveillanceCallEnabled = true;
            }
        }

        surveillanceCallLive = new MutableLiveData<>(surveillanceCallEnabled);
        Configuration brightnessConfiguration = configurationManager.getConfiguration();
        Configuration.IntParameter surveillanceCallBrightness;
        int brightness;
        // The parameter is fetched inside the condition; for example, a parameter whose use is 60
        // gives brightness 60, a missing one gives 100.
        if (brightnessConfiguration != null && (surveillanceCallBrightness = brightnessConfiguration.surveillanceCallBrightness) != null) {
            brightness = surveillanceCallBrightness.use;
        } else {
            brightness = 100;
        }

        brightnessLive = new MutableLiveData<>(brightness);
        mapContext = MapContextEnum.NONE;
        callCanceledLive = new MutableLiveData<>();
        // Both view-state LiveData start with UnknownViewState.instance, so first observers get a
        // state rather than no value.
        MutableLiveData viewStateData = new MutableLiveData<>();
        UnknownViewState unknownState = UnknownViewState.instance;
        viewStateData.setValue(unknownState);
        viewStateLive = viewStateData;
        viewStateHistory = new ArrayList<>();
        txMode = ControlMode.CALL_START_MODE;
        selectionViewStateLive = new MutableLiveData<>(unknownState);
        Debugger.i("CVM", "init");
        // Runs last, after every field is assigned, because it launches collectors and registers
        // listeners that call back into this object.
        onStarted();
    }

    /**
     * Builds a cancel request from the current originator and posts it, so it can be called off
     * the main thread. For a group cancel the id list is dropped and its first id becomes the
     * group id: forGroup true with ids {42,7} gives list null and group 42; forGroup false with
     * ids {3,4} passes the array and group -1. An empty or null array gives group -1; a null ear
     * counts as false.
     */
    public static final void handleCallCanceled(CallViewModel viewModel, boolean forGroup, int reason, Boolean ear, int[] ids) {
        String reasonName = CallEndReason.getName(reason);
        Integer idsSize = ids != null ? Integer.valueOf(ids.length) : null;
        Debugger.s("CVM", "handleCallCanceled forGroup=" + forGroup + ",reason=" + reasonName + ",ear=" + ear + ",idsSize=" + idsSize);
        viewModel.callCanceledLive.postValue(viewModel.getOriginateCall()
                .createCallRequest(forGroup, reason, ear != null ? ear.booleanValue() : false, !forGroup ? ids : null,
                forGroup && ids != null && ids.length != 0 ? ids[0] : -1));
    }

    /**
     * Log text for a recent-call entry: its start time stands in as id, the group name is used
     * when present, otherwise the originator's username, and the name is null when both are
     * missing.
     */
    public static String describeRecentCall(BaseCallHistEntry callHist) {
        long id = callHist.startTime;
        String name = callHist.groupName;
        if (name == null && callHist.originator != null) {
            name = callHist.originator.username;
        }

        return "id=" + id + ",name=" + name + ",type=" + callHist.callType;
    }

    /**
     * Coroutines launched through collectInScope run on the Android main dispatcher; the job
     * element comes from StringUtil.createJob, asked for on each call of this getter.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    /**
     * Called when the default callee changes (this object is registered on
     * defaultCallee.indicationSender). A null entry is only logged as id null; the button is
     * recomputed for the current view, and with feature 23 the default group is selected for TX
     * again.
     */
    @Override
    public final void onListEntryChanged(List.Entry entry) {
        Integer id = entry != null ? Integer.valueOf(entry.id) : null;
        boolean isDefaultCalleePttPressable = getOriginateCall().isPttPressable();

        Debugger.i("CVM", "onDefaultCalleeChange: id=" + id + ",pttPressable=" + isDefaultCalleePttPressable);
        updatePttButtonIdleState(viewStateManager.currentState);
        if (commonUseCase.isFeatureEnabled(23)) {
            channelsUseCase.selectDefaultGroupForTx("on default set");
        }

    }

    /**
     * Mode and button are recomputed first, then the focused call follows the new TX channel
     * unless the user has a selected (swiped) call.
     */
    @Override
    public final void onTxChanged(ChatChannelItem txChannel) {
        updateMode("tx change");
        updatePttButtonIdleState(viewStateManager.currentState);
        ChatChannelItem currentTxChannel = channelsUseCase.getTxChannel();
        String currentTxName = currentTxChannel != null ? currentTxChannel.getName() : null;
        String newTxName = txChannel != null ? txChannel.getName() : null;

        EmergencyCall swipedCall = channelsUseCase.getSelectedCall();
        String swipedCallTitle = swipedCall != null ? swipedCall.getTitle() : null;

        Debugger.s("CVM", "onTxChange TX=" + currentTxName + " -> " + newTxName + ", swipedCall=" + swipedCallTitle);
        // A selected call keeps the focus; only without one does the TX channel decide it.
        if (channelsUseCase.getSelectedCall() == null) {
            CallEventListener listener = callEventListener;
            boolean focusSet = false;
            if (txChannel != null) {
                EmergencyCall call = txChannel.call;
                if (call != null) {
                    int callId = call.getId();
                    // The focused-call value is read as a Number; the log only records whether the
                    // channel's call already had the focus before setting it again.
                    LogHelper.logInfoBool("onTxChange: focus call match ", ((Number) listener.focusedCall.getValue()).intValue() == callId, "CVM");
                    listener.setFocusedCall(callId, SetFocusedCallReason.TxChangeNoCallDetail);
                    focusSet = true;
                }
            }

            // No TX channel, or a channel with no call, clears the focus with -1.
            if (!focusSet) {
                listener.setFocusedCall(-1, SetFocusedCallReason.TxChangeNoCallDetailInvalid);
            }
        }

    }

    /**
     * Entering the recents list first selects the recent group call for TX, so the following
     * updateMode already sees the new TX channel; the button is computed from the state passed in,
     * before viewStateLive and the history are updated.
     */
    @Override
    public final void onStateChanged(ViewState viewState, ViewState previousViewState) {
        updatePttButtonIdleState(viewState);
        if (Objects.equals(viewState, RecentsListViewState.INSTANCE)) {
            selectRecentGroupCallForTx();
        }

        updateMode("view state change");
        viewStateLive.setValue(viewState);
        viewStateHistory.add(viewState);
    }

    /**
     * Undoes onStarted: cancels and forgets every collector job, resets pttConnectedJob so a later
     * getPttConnected relaunches its collector, and unregisters from the same sources, with the
     * channel events only under feature 23 as in onStarted. Resetting started lets a later
     * onStarted launch the collectors again.
     */
    @Override
    public final void onCleared() {
        LogHelper.logInfoBool("CVM onCleared in CallVm ", started, "CVM");
        if (!started) {
            return;
        }

        HashSet jobs = this.jobs;
        for (Job job : (HashSet<Job>) jobs) {
            job.cancel(null);
        }

        jobs.clear();
        pttConnectedJob = null;
        viewStateManager.stateQueue.removeListener(this);
        eschatEventListener.getCallbackList().removeListener(this);
        defaultCallee.indicationSender.removeListener(this);
        if (commonUseCase.isFeatureEnabled(23)) {
            channelsUseCase.adaptedEvents.removeListener(this);
        }

        started = false;
    }

    /**
     * Handles only PttButtonPressEvent and returns true when the press was consumed. Without
     * feature 23, a showing alert dialog turns the press into accepting the alert call; otherwise
     * the press may start a call through the current originator or the map.
     */
    @Override
    public final boolean getReturnResult(ESChatEvent event) {
        boolean handled = false;
        if (event instanceof PttButtonPressEvent) {
            boolean isUnified = commonUseCase.isFeatureEnabled(23);
            if (!isUnified && dialogFactory.isDialogShowing("TAG_ALERT_CALL_BEING_ALERTED")) {
                acceptIncomingAlertCall(null);
                handled = true;
            } else {
                boolean floorRequested = ((PttButtonPressEvent) event).floorRequested;
                updateMode("pttButtonPress floorRequested=" + floorRequested);
                // The map on the right side takes the press only in landscape, when its context is
                // callable and the call widget is collapsed.
                boolean mapFloorRequest = false;
                if (!orientationManager.isPortraitActive() && Objects.equals(orientationManager.getRightViewState(), MapViewState.INSTANCE)) {
                    MapCall maps = mapsOriginator;
                    if (maps.isMapContextCallable(maps.mapContext) && !callWidgetExpanded) {
                        mapFloorRequest = true;
                    }
                }

                boolean startCall = true;
                // By operator precedence a call starts only in CALL_START_MODE and only if the
                // originator can start one or the map takes the press. For example CALL_START_MODE
                // with canStartCall false and a map request still starts; FLOOR_CONTROL_MODE never
                // does.
                if (!Objects.equals(txMode, ControlMode.CALL_START_MODE) || !getOriginateCall().canStartCall() && !mapFloorRequest) {
                    startCall = false;
                }

                // The values gathered from here on only feed the log line.
                GroupCallController originateCall = getOriginateCall();
                NamedValue mode = txMode;
                boolean canStartCall = getOriginateCall().canStartCall();
                BackgroundUseCase background = backgroundUseCase;
                boolean inBackground = background.isInBackground();
                GroupCallController currentOriginateCall = getOriginateCall();
                String viewStateName = viewStateManager.currentState.getName();
                String rightStateName = orientationManager.getRightViewState().getName();
                StringBuilder builder = new StringBuilder("pttButtonPress floorRequested=");
                builder.append(floorRequested);
                builder.append(",originateCall=");
                builder.append(originateCall);
                builder.append(",mode=");
                builder.append(mode);
                builder.append(",canStartCall=");
                builder.append(canStartCall);
                builder.append(",canStartCallRight=");
                LogHelper.appendBools(builder, mapFloorRequest, ",inBackground=", inBackground, ",originateCall=");
                LogHelper.appendLogString(builder.append(currentOriginateCall).append(",viewState=").append(viewStateName).append(",rightViewState="), rightStateName, "CVM");
                // Background state is read again here; a press in the background is never handled.
                // The map press calls the selected map entries, otherwise the current originator
                // starts its call, and their result becomes the return value.
                if (startCall && !background.isInBackground()) {
                    if (mapFloorRequest) {
                        handled = mapsOriginator.originateCallToSelectedEntries();
                    } else {
                        handled = getOriginateCall().startCall();
                    }
                }
            }
        }

        return handled;
    }

    /**
     * Listeners are added on every call, but the three collectors are launched only while started
     * is false, each with its own handler instance, and their jobs are kept for onCleared.
     */
    public final void onStarted() {
        TimerScheduler.logInfo("CVM", "onStarted in CallVm " + started);
        eschatEventListener.getCallbackList().addListener(this);
        if (commonUseCase.isFeatureEnabled(23)) {
            channelsUseCase.adaptedEvents.addListener(this);
        }

        defaultCallee.indicationSender.addListener(this);
        viewStateManager.stateQueue.addListener(this);
        if (!started) {
            Job firstJob = collectInScope(eschatEventListener.getEvents(), new CallWidgetEventHandler(this, 0));
            HashSet jobs = this.jobs;
            jobs.add(firstJob);
            jobs.add(collectInScope(callManagerEventListener.eventFlow, new CallWidgetEventHandler(this, 1)));
            jobs.add(collectInScope(callEventListener.eventFlow, new CallEventCollector(this)));
            started = true;
        }

    }

    /** Collects the flow in this model's scope with the given collector. */
    private Job collectInScope(Flow<?> flow, FlowCollector collector) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(collector, continuation));
    }

    /**
     * Stops the alert timer and resets the settings holder state on every call. With a call given,
     * its floor is released and a CallActionTask2 with code 0 is queued on that call's own task
     * runner. Under feature 23 an existing ad hoc channel is then selected for TX with the APP
     * selection type; adhoc itself is computed up front only for the log.
     */
    public final void acceptIncomingAlertCall(EmergencyCall lastSwipedCall) {
        ChannelListUseCase channels = channelsUseCase;
        boolean adhoc = channels.adhocChannel() != null;
        Debugger.i("CVM", "acceptIncomingAlertCall call=" + lastSwipedCall + ",adhoc=" + adhoc);
        ResourceHelper.stopAlertTimer();
        ServiceSettingsHolder.resetState();
        if (lastSwipedCall != null) {
            lastSwipedCall.releaseFloor();
            CallInstance callInstance = lastSwipedCall.callState;
            callInstance.taskRunner.enqueue(new CallActionTask2(callInstance, 0));
        }

        if (commonUseCase.isFeatureEnabled(23)) {
            ChatChannelItem adhocChannel = channels.adhocChannel();
            if (adhocChannel != null) {
                channels.selectTxChannel(adhocChannel, TxSelectionType.APP, "select incoming (alert) adhoc channel for TX");
            }
        }

    }

    public final boolean addSelectedEntry(List.Entry entry, boolean rem) {
        boolean contact = entry instanceof ContactList.Entry;
        MutableLiveData selectionViewState = selectionViewStateLive;
        GroupMemberCall members = groupMembersOriginator;
        GroupCall groups = groupsOriginator;
        boolean added;
        // A contact is added to the selected contacts; a group or member replaces the single
        // selected group or member.
        if (contact) {
            SelectedContactsCall contacts = contactsOriginator;
            // With rem set, or when the current selection is a single callable entry, the
            // selection is cleared first, so the new contact replaces it instead of joining it.
            if (rem || contacts.isSingleSelectedEntryCallable()) {
                Debugger.i("OCC", "clearSelections");
                contacts.selectedContacts.clear();
            }

            ContactList.Entry contactEntry = (ContactList.Entry) entry;
            LogHelper.logInfoInt("addSelection ", contactEntry.id, "OCC");
            SelectedContactsMap selectedContacts = contacts.selectedContacts;
            // at most 127 contacts can be selected
            if (selectedContacts.size() < 127) {
                selectedContacts.put(contactEntry.id, contactEntry);
                String username = contactEntry.username;
                ContactList.Entry storedEntry = selectedContacts.get(contactEntry.id);
                // Only for the log: checks that the stored entry is the one just put.
                boolean hashMatch = storedEntry != null && storedEntry.hashCode() == contactEntry.hashCode();
                int size = selectedContacts.size();
                Debugger.s("OCC", "addSelection " + username + " hashMatch=" + hashMatch + " size=" + size + "}");
                added = true;
            } else {
                LogHelper.logInfoInt("Skip addSelection too many contacts ", selectedContacts.size(), "OCC");
                contacts.dialogUseCase.showMaxContactsDialog();
                added = false;
            }

            // The contact list becomes the current view state even when the add was refused; in
            // landscape it is also posted as the selection view state.
            ContactListViewState contactState = ContactListViewState.instance;
            viewStateManager.changeViewState(contactState);
            if (!orientationManager.isPortraitActive()) {
                selectionViewState.postValue(contactState);
            }
        } else {
            if (entry instanceof GroupList.Entry) {
                groups.selectedGroup = (GroupList.Entry) entry;
                GroupListViewState groupState = GroupListViewState.INSTANCE;
                viewStateManager.changeViewState(groupState);
                if (!orientationManager.isPortraitActive()) {
                    selectionViewState.postValue(groupState);
                }
            } else if (entry instanceof GroupMemberList.Entry) {
                // A member is stored both as selectedMember and lastSelectedMember;
                // removeSelectedEntry clears only the first.
                members.lastSelectedMember = members.selectedMember = (GroupMemberList.Entry) entry;
                GroupMembersViewState membersState = GroupMembersViewState.INSTANCE;
                viewStateManager.changeViewState(membersState);
                if (!orientationManager.isPortraitActive()) {
                    selectionViewState.postValue(membersState);
                }
            }

            // Any non-contact entry counts as added, including a type that matches none of the
            // branches and changes nothing.
            added = true;
        }

        // Mode and button are recomputed after the selection changed; the remaining lines only
        // build the log.
        updateMode("add entry");
        updatePttButtonIdleState(viewStateManager.currentState);
        int id = entry.id;
        String userName = entry.getFullyQualifiedName();
        boolean pttPressable = getOriginateCall().isPttPressable();
        String currentViewStateName = viewStateManager.currentState.getName();
        int entryId = entry.id;
        boolean group = entry instanceof GroupList.Entry;
        GroupMemberList.Entry memberEntry = members.selectedMember;
        String selectedGroupMember = memberEntry != null ? memberEntry.username : null;
        GroupList.Entry selectedGroup = groups.selectedGroup;
        String selectedGroupName = selectedGroup != null ? selectedGroup.name : null;
        StringBuilder builder = new StringBuilder("addSelectedEntry id=").append(id).append(" userName=").append(userName).append(",pttPressable=");
        builder.append(pttPressable);
        builder.append(",currentView=");
        builder.append(currentViewStateName);
        builder.append("entry=");
        builder.append(entryId);
        builder.append(",contact=");
        builder.append(contact);
        builder.append(",group=");
        LogHelper.appendBools(builder, group, ",rem=", rem, ",selectedGroupMember=");
        Debugger.s("CVM", builder.append(selectedGroupMember).append(",originateCallGroups.selectedGroup=").append(selectedGroupName).append(",added=").append(added).toString());
        return added;
    }

    /**
     * Any mode other than 0 or 1 clears nothing and only refreshes the button and the mode.
     */
    public final void clearSelections(int mode) {
        SelectedContactsCall contacts = contactsOriginator;
        int size = contacts.selectedContacts.size();
        SelectedContactsMap selectedContacts = contacts.selectedContacts;
        GroupCall groups = groupsOriginator;
        // mode 0 clears the selected contacts, mode 1 the selected group
        if (mode != 0) {
            if (mode == 1) {
                groups.selectedGroup = null;
            }
        } else {
            Debugger.i("OCC", "clearSelections");
            selectedContacts.clear();
        }

        updatePttButtonIdleState(viewStateManager.currentState);
        int newSize = selectedContacts.size();
        GroupList.Entry selectedGroup = groups.selectedGroup;
        Debugger.i("CVM", "clearSelection: originateCallContacts.selectedContacts={" + size + "->" + newSize + "},originateCallGroups.selectedGroups=" + selectedGroup);
        updateMode("clear selections");
    }

    /**
     * Re-reads the current view state on every call, so the result changes with navigation. Views
     * without their own originator, such as call detail or the unknown state, fall back to the
     * classic-mode originator without feature 23 and to the channels originator with it.
     */
    public final GroupCallController getOriginateCall() {
        ViewState currentState = viewStateManager.currentState;
        GroupCallController originateCall;
        if (currentState instanceof ContactListViewState) {
            originateCall = contactsOriginator;
        } else if (currentState instanceof ChannelListViewState) {
            originateCall = channelsOriginator;
        } else if (currentState instanceof GroupListViewState) {
            originateCall = groupsOriginator;
        } else if (currentState instanceof GroupMembersViewState) {
            originateCall = groupMembersOriginator;
        } else if (currentState instanceof RecentsListViewState) {
            originateCall = recentsOriginator;
        } else if (currentState instanceof MapViewState) {
            originateCall = mapsOriginator;
        } else if (!commonUseCase.isFeatureEnabled(23)) {
            originateCall = classicModeOriginator;
        } else {
            originateCall = channelsOriginator;
        }

        return originateCall;
    }

    /** The originator whose state the PTT button shows, as chosen by getOriginateCall. */
    public final GroupCallController pttButtonState() {
        return getOriginateCall();
    }

    /** The view state the screens show, as viewStateLive. */
    public final MutableLiveData<ViewState> getViewState() {
        return viewStateLive;
    }

    /** Posts true when the user starts a group call while the group list is shown. */
    public final MutableLiveData<Boolean> getGrpCallStarted() {
        return pttPressableLive;
    }

    /** Posts true when the user's ad hoc call from the contact list cleared the contact selection. */
    public final MutableLiveData<Boolean> getAdhocCallStarted() {
        return selectionLive;
    }

    /** Alert calls the user starts from the group members screen (feature 23). */
    public final SingleLiveEvent<GroupMemberAlertCallEvent> getAlertCallEvents() {
        return pendingActions;
    }

    /** The originating and terminating alert calls to show. */
    public final SingleLiveEvent<Object> getOriginatingAlertCall() {
        return pendingEvents;
    }

    /** Whether an alert call is still to be opened; opening its call detail clears it. */
    public boolean alertCallPending;

    /** Selects a contact, group or member for the next call, as addSelectedEntry does. */
    public final boolean selectEntry(List.Entry entry, boolean rem) {
        return addSelectedEntry(entry, rem);
    }

    /** Sets the recent call the PTT button calls; null clears it. */
    public final void setSelectedCallee(BaseCallHistEntry value) {
        onRecentSelectionChanged(value);
    }

    /**
     * A contact is removed by id only when present. Any group entry clears the selected group,
     * whichever group it is, and a member entry clears selectedMember while lastSelectedMember
     * keeps its value. Mode and button are recomputed afterwards.
     */
    public final void removeSelectedEntry(List.Entry entry) {
        SelectedContactsCall contacts = contactsOriginator;
        int size = contacts.selectedContacts.size();
        SelectedContactsMap selectedContacts = contacts.selectedContacts;
        GroupCall groups = groupsOriginator;
        if (entry instanceof ContactList.Entry) {
            ContactList.Entry contactEntry = (ContactList.Entry) entry;
            Debugger.i("OCC", "removeSelection " + contactEntry.id);
            Debugger.s("OCC", "removeSelection " + contactEntry.username + " " + selectedContacts.containsKey(contactEntry.id));
            if (selectedContacts.containsKey(contactEntry.id)) {
                selectedContacts.remove(Integer.valueOf(contactEntry.id));
            }
        } else if (entry instanceof GroupList.Entry) {
            groups.selectedGroup = null;
        } else if (entry instanceof GroupMemberList.Entry) {
            groupMembersOriginator.selectedMember = null;
        }

        updateMode("remove entry");
        updatePttButtonIdleState(viewStateManager.currentState);
        int id = entry.id;
        boolean pttPressable = getOriginateCall().isPttPressable();
        int newSize = selectedContacts.size();
        GroupList.Entry selectedGroup = groups.selectedGroup;
        Debugger.i("CVM", "removeSelectedEntry id=" + id + ",pttPressable=" + pttPressable + ",originateCallContacts.selectedContactsSize={" + size + "->" + newSize + "},originateCallGroups.selectedGroup=" + selectedGroup);
    }

    /**
     * The focus changes before the button is recomputed, so the call-detail branch of
     * updatePttButtonIdleState reads the newly focused call.
     */
    public final void selectCallForPttEvents(int callIndex) {
        callEventListener.setFocusedCall(callIndex, SetFocusedCallReason.SelectCallForPttButtonEvents);
        updatePttButtonIdleState(viewStateManager.currentState);
    }

    /**
     * Only under feature 23 and with a recent call chosen: the channel with the recent's group id
     * becomes the TX channel, with the USER selection type, and only when that channel is in the
     * current call.
     */
    public final void selectRecentGroupCallForTx() {
        if (commonUseCase.isFeatureEnabled(23)) {
            CallHistEntry recent = recentCall;
            if (recent != null) {
                ChannelListUseCase channels = channelsUseCase;
                ChatChannelItem channel = channels.getChannelMap().get(recent.groupId);
                if (channel != null && channel.isCurrentCall()) {
                    channels.selectTxChannel(channel, TxSelectionType.USER, "select recent group call for tx if active");
                }
            }
        }

    }

    /**
     * The new context is stored on the maps originator first, so the callability test and the
     * button see it. A callable context gives CALL_START_MODE and, in landscape, posts the map as
     * selection view state; otherwise the mode is FLOOR_CONTROL_MODE during a call and
     * CALL_START_MODE outside one. The buffer only collects log text.
     */
    public final void onMapContextChanged(MapContextEnum value) {
        NamedValue previousMode = txMode;
        MapCall maps = mapsOriginator;
        maps.mapContext = value;
        AppViewStateManager viewStateManager = this.viewStateManager;
        Debugger.v("CVM", "mapContext: updatePttButtonIdleState s=" + viewStateManager.currentState);
        updatePttButtonIdleState(viewStateManager.currentState);
        StringBuffer buffer = new StringBuffer();
        boolean callable = maps.isMapContextCallable(value);
        ControlMode callStartMode = ControlMode.CALL_START_MODE;
        ChannelListUseCase channels = channelsUseCase;
        EmergencyCall selectedTxCall = null;
        ControlMode newMode;
        if (callable) {
            if (!Objects.equals(previousMode, callStartMode)) {
                buffer.append("mapContext: CallStartMode geoSelection=true,lastSelectedTxOnGeoSelectValid=null");
            }

            if (!orientationManager.isPortraitActive()) {
                Debugger.v("CVM", "mapContext: selectionViewState=MapViewState");
                selectionViewStateLive.postValue(MapViewState.INSTANCE);
            }

            newMode = callStartMode;
        } else {
            if (CallUseCase.isInCall()) {
                newMode = ControlMode.FLOOR_CONTROL_MODE;
                if (!Objects.equals(previousMode, newMode)) {
                    buffer.append("mapContext: FloorControlMode inCall=true");
                }
            } else {
                if (!Objects.equals(previousMode, callStartMode)) {
                    ChatChannelItem txChannel = channels.getTxChannel();
                    buffer.append("mapContext: CallStartMode geoSelection=false,inCall=false,txChannel="
                            + String.valueOf(txChannel != null ? Integer.valueOf(txChannel.entry.id) : null) + ",last=null");
                }

                newMode = callStartMode;
            }
        }

        txMode = newMode;
        // Only a real mode change goes on. With the service bound and more than one call in the
        // core call manager, the selected TX call is set: null in CALL_START_MODE, otherwise the
        // TX channel's call. For example, two calls and a non-callable context during a call give
        // FLOOR_CONTROL_MODE and the TX channel's call.
        if (!Objects.equals(previousMode, newMode)) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager coreServiceManager = binder.service.coreManager;
                    if (coreServiceManager != null && coreServiceManager.callManager.callManager.getCallCount() > 1) {
                        buffer.append(" determine call TX: ");
                        EmergencyCallManager emergencyCallManager = coreServiceManager.callManager;
                        if (Objects.equals(txMode, callStartMode)) {
                            buffer.append("mode=CallStartMode -> null");
                        } else {
                            NamedValue mode = txMode;
                            ChatChannelItem txChannel = channels.getTxChannel();
                            EmergencyCall txCall;
                            Integer callIndex;
                            if (txChannel != null && (txCall = txChannel.call) != null) {
                                callIndex = txCall.getId();
                            } else {
                                callIndex = null;
                            }

                            ChatChannelItem idChannel = channels.getTxChannel();
                            Integer channelId = idChannel != null ? Integer.valueOf(idChannel.entry.id) : null;
                            buffer.append("mode=" + mode + " -> currentTxCall=index=" + callIndex + ",id=" + channelId);
                            ChatChannelItem callChannel = channels.getTxChannel();
                            if (callChannel != null) {
                                selectedTxCall = callChannel.call;
                            }
                        }

                        emergencyCallManager.setSelectedTxCall(selectedTxCall);
                        Debugger.v("CVM", buffer.toString());
                    }
                }
            }

            // The field keeps the previous context for the log until here, so it only moves when
            // the mode changed.
            MapContextEnum previousContext = mapContext;
            NamedValue currentMode = txMode;
            Debugger.i("CVM", "mapContext: " + previousContext + " -> " + value + " " + previousMode + " -> " + currentMode);
            mapContext = value;
        }
    }

    /**
     * The value goes to both the recents originator and recentCall; TX selection runs before
     * updateMode so the mode sees the new TX channel. The button is computed for the recents state
     * whatever view is current, and in landscape that state is posted as the selection.
     */
    public final void onRecentSelectionChanged(BaseCallHistEntry value) {
        BaseCallHistEntry previous = recentCall;
        String prev = previous != null ? describeRecentCall(previous) : null;
        String curr = value != null ? describeRecentCall(value) : null;
        Debugger.s("CVM", "recent selection: " + prev + " -> " + curr);
        recentsOriginator.selectedRecent = value;
        recentCall = value;
        selectRecentGroupCallForTx();
        updateMode("recent selection changed");
        RecentsListViewState recentsState = RecentsListViewState.INSTANCE;
        updatePttButtonIdleState(recentsState);
        if (!orientationManager.isPortraitActive()) {
            selectionViewStateLive.postValue(recentsState);
        }

    }

    /**
     * Derives txMode from whether a call can be originated now, then, under feature 23, tells the
     * core call manager which call is the TX call; the reason text r only goes to the logs.
     */
    public final void updateMode(String r) {
        Debugger.v("CVM", "updateMode r=" + r);
        NamedValue previousMode = txMode;
        AppViewStateManager viewStateManager = this.viewStateManager;
        ChannelListUseCase channels = channelsUseCase;
        ConfigurationUseCase common = commonUseCase;
        ControlMode newMode;

        // a call can be originated from the current view or from a callable map on the right side
        boolean canOriginate;
        if (callWidgetExpanded) {
            canOriginate = false;
        } else if (!Objects.equals(viewStateManager.currentState, CallDetailViewState.instance) && getOriginateCall().canStartCall()) {
            canOriginate = true;
        } else {
            OrientationController2 orientation = orientationManager;
            MapCall maps = mapsOriginator;
            canOriginate = !orientation.isPortraitActive() && Objects.equals(orientation.getRightViewState(), MapViewState.INSTANCE) && maps.isMapContextCallable(maps.mapContext);
        }

        if (canOriginate) {
            boolean floorControl = false;
            // Under feature 23, with a call that has a single other participant, floor control
            // applies when the TX channel's group uid equals that participant's userId; for
            // example uid 55 and userId 55 give FLOOR_CONTROL_MODE.
            if (common.isFeatureEnabled(23) && callManager.getSingleOtherParticipantCall() != null) {
                ChatChannelItem txChannel = channels.getTxChannel();
                GroupList.Entry txEntry;
                Integer txUid;
                if (txChannel != null && (txEntry = txChannel.entry) != null) {
                    txUid = txEntry.uid;
                } else {
                    txUid = null;
                }

                Participant participant = callManager.getOtherParticipant();
                floorControl = Objects.equals(txUid, participant != null ? Integer.valueOf(participant.userId) : null);
            }

            // In the recents list during a call, without a headset floor control applies when the
            // recent's group id equals the TX channel's entry id; with a headset, when the recent
            // entry matches the current call.
            if (!floorControl && Objects.equals(viewStateManager.currentState, RecentsListViewState.INSTANCE) && recentCall != null && CallUseCase.isInCall()) {
                if (!ConfigurationUseCase.isHeadsetConnected()) {
                    CallHistEntry recent = recentCall;
                    Integer recentGroupId = recent != null ? Integer.valueOf(recent.groupId) : null;
                    ChatChannelItem txChannel = channels.getTxChannel();
                    floorControl = Objects.equals(recentGroupId, txChannel != null ? Integer.valueOf(txChannel.entry.id) : null);
                }

                if (!floorControl && ConfigurationUseCase.isHeadsetConnected() && CallUseCase.isInCall()) {
                    BaseCallHistEntry recent = recentCall;
                    floorControl = recent != null && Objects.equals(CallTypeHelper.matchesCurrentCall(recent), Boolean.TRUE);
                }
            }

            newMode = floorControl ? ControlMode.FLOOR_CONTROL_MODE : ControlMode.CALL_START_MODE;
        } else {
            // Without possible origination the checks run in order and the first match wins:
            // feature 23 with the widget expanded and no TX channel in a call gives
            // CALL_START_MODE; a headset in recents with a recent that does not match the current
            // call gives CALL_START_MODE; feature 23 with a TX channel in a call or a selected
            // call gives FLOOR_CONTROL_MODE.
            newMode = null;
            if (common.isFeatureEnabled(23)) {
                ChatChannelItem txChannel = channels.getTxChannel();
                if ((txChannel == null || !txChannel.isCurrentCall()) && callWidgetExpanded) {
                    newMode = ControlMode.CALL_START_MODE;
                }
            }

            if (newMode == null && ConfigurationUseCase.isHeadsetConnected() && Objects.equals(viewStateManager.currentState, RecentsListViewState.INSTANCE)) {
                BaseCallHistEntry recent = recentCall;
                if (recent == null || !Objects.equals(CallTypeHelper.matchesCurrentCall(recent), Boolean.TRUE)) {
                    newMode = ControlMode.CALL_START_MODE;
                }
            }

            if (newMode == null && common.isFeatureEnabled(23)) {
                ChatChannelItem txChannel = channels.getTxChannel();
                if (txChannel != null && txChannel.isCurrentCall() || channels.getSelectedCall() != null) {
                    newMode = ControlMode.FLOOR_CONTROL_MODE;
                }
            }

            // Nothing matched: without feature 23 the mode follows whether a call is active, with
            // it the mode is NONE.
            if (newMode == null) {
                if (!common.isFeatureEnabled(23)) {
                    newMode = CallUseCase.isInCall() ? ControlMode.FLOOR_CONTROL_MODE : ControlMode.NONE;
                } else {
                    newMode = ControlMode.NONE;
                }
            }
        }

        txMode = newMode;
        // Under feature 23, CALL_START_MODE outside the map view clears the selected TX call; any
        // other case makes the TX channel's call the selected one when that channel is in the
        // current call. Each step is skipped when the service is not bound or the binder or core
        // manager is missing.
        if (common.isFeatureEnabled(23)) {
            if (Objects.equals(txMode, ControlMode.CALL_START_MODE) && !Objects.equals(viewStateManager.currentState, MapViewState.INSTANCE)) {
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager coreServiceManager = binder.service.coreManager;
                        if (coreServiceManager != null) {
                            Debugger.i("CVM", "updateMode setSelectedCallTx -> null");
                            coreServiceManager.callManager.setSelectedTxCall(null);
                        }
                    }
                }
            } else {
                Debugger.i("CVM", "updateMode TX channel is set " + channels.getHasTxChannel());
                ChatChannelItem txChannel = channels.getTxChannel();
                if (txChannel != null) {
                    Debugger.i("CVM", "updateMode TX channel inCall=" + txChannel.isCurrentCall());
                    if (txChannel.isCurrentCall() && ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager coreServiceManager = binder.service.coreManager;
                            if (coreServiceManager != null) {
                                EmergencyCall txCall = txChannel.call;
                                Debugger.i("CVM", "updateMode setSelectedCallTx -> index="
                                        + String.valueOf(txCall != null ? Integer.valueOf(txCall.getId()) : null));
                                Debugger.s("CVM", "updateMode setSelectedCallTX -> " + txChannel);
                                coreServiceManager.callManager.setSelectedTxCall(txChannel.call);
                            }
                        }
                    }
                }
            }
        }

        // Only gathers values for the log line.
        NamedValue currentMode = txMode;
        boolean canStartCall = getOriginateCall().canStartCall();
        GroupCallController originateCall = getOriginateCall();
        ChatChannelItem txChannel = channels.getTxChannel();
        Boolean txChannelInCall = txChannel != null ? Boolean.valueOf(txChannel.isCurrentCall()) : null;
        boolean widgetExpanded = callWidgetExpanded;
        boolean callScreen = Objects.equals(viewStateManager.currentState, CallDetailViewState.instance);
        Debugger.v("CVM", "updateMode " + previousMode + " -> " + currentMode + ",canStartCall=" + canStartCall + ",originateCall=" + originateCall + ",txChannel=" + txChannelInCall
                + ",callWidgetExpanded=" + widgetExpanded + ",callScreen=" + callScreen + ",reason=" + r);
    }

    /**
     * Maps the given view state, which need not be the current one, to an EntrySelectionType and
     * hands it to the PTT button. NONE results then fall back to the map on the right in
     * landscape, and finally to the TX channel under feature 23 or the default callee without it.
     */
    public final void updatePttButtonIdleState(ViewState viewState) {
        String viewStateName = viewState.getName();
        PttButtonUseCase pttButton = pttButtonUseCase;
        Debugger.v("CVM", "updatePttButtonIdleState was viewState=" + viewStateName + " selectionType=" + pttButton.selectionType.name());
        MapCall maps = mapsOriginator;
        ChannelListUseCase channels = channelsUseCase;
        EntrySelectionType type;
        if (Objects.equals(viewState, ContactListViewState.instance)) {
            // while alerting without any numbered call the button acts on the group
            boolean groupAlert = false;
            // Group alert holds while voice alerting and no call has a non-zero number; a null
            // call array keeps it. Numbers {0,0} give GROUP, numbers {0,5} fall through to the
            // contact selection.
            if (CallUseCase.isVoiceAlerting()) {
                groupAlert = true;
                EmergencyCall[] calls = CallUseCase.getCalls();
                if (calls != null) {
                    for (EmergencyCall call : calls) {
                        if (call.getNumber() != 0) {
                            groupAlert = false;
                            break;
                        }
                    }
                }
            }

            if (groupAlert) {
                type = EntrySelectionType.GROUP;
            } else {
                // A single callable selection gives REMOTE, any other non-empty selection ADHOC,
                // none NONE.
                SelectedContactsCall contacts = contactsOriginator;
                if (contacts.isSingleSelectedEntryCallable()) {
                    type = EntrySelectionType.REMOTE;
                } else if (!contacts.selectedContacts.isEmpty()) {
                    type = EntrySelectionType.ADHOC;
                } else {
                    type = EntrySelectionType.NONE;
                }
            }
        } else if (Objects.equals(viewState, GroupListViewState.INSTANCE)) {
            // A selected group gives LISTEN_ONLY or GROUP by its listenOnly flag, no group NONE.
            GroupList.Entry selectedGroup = groupsOriginator.selectedGroup;
            if (selectedGroup != null) {
                type = selectedGroup.listenOnly ? EntrySelectionType.LISTEN_ONLY : EntrySelectionType.GROUP;
            } else {
                type = EntrySelectionType.NONE;
            }
        } else if (Objects.equals(viewState, ChannelListViewState.instance)) {
            // With a TX channel the type is GROUP unless its entry is listen-only; a TX channel
            // that then reads as null still gives GROUP.
            if (channels.getHasTxChannel()) {
                boolean hasTxChannel = channels.getHasTxChannel();
                ChatChannelItem txChannel = channels.getTxChannel();
                Debugger.s("CVM", hasTxChannel + " " + (txChannel != null ? txChannel.getName() : null));
                ChatChannelItem currentTxChannel = channels.getTxChannel();
                if (currentTxChannel != null) {
                    GroupList.Entry txEntry = currentTxChannel.entry;
                    if (txEntry != null && txEntry.listenOnly) {
                        type = EntrySelectionType.LISTEN_ONLY;
                    } else {
                        type = EntrySelectionType.GROUP;
                    }
                } else {
                    type = EntrySelectionType.GROUP;
                }
            } else {
                type = EntrySelectionType.NONE;
            }
        } else if (Objects.equals(viewState, MapViewState.INSTANCE)) {
            if (maps.isPttPressable()) {
                type = EntrySelectionType.ADHOC;
            } else {
                type = EntrySelectionType.NONE;
            }
        } else if (Objects.equals(viewState, RecentsListViewState.INSTANCE)) {
            // An ad hoc recent gives ADHOC. Otherwise the group entry is looked up by the recent's
            // group id: listen-only gives LISTEN_ONLY, a group call GROUP, anything else NONE; an
            // unknown group id counts as not listen-only.
            BaseCallHistEntry recent = recentCall;
            if (recent != null) {
                if (CallTypeHelper.isAdhoc(recent)) {
                    type = EntrySelectionType.ADHOC;
                } else {
                    Boolean isGroupCallListenOnly = null;
                    if (CallTypeHelper.isAdhoc(recent)) {
                        isGroupCallListenOnly = Boolean.FALSE;
                    } else {
                        GroupList.Entry groupEntry = groupListUseCase.getGroupEntry(recent.groupId);
                        if (groupEntry != null) {
                            LogHelper.logInfoBool("listenOnly=", groupEntry.listenOnly, "RCEXT");
                            isGroupCallListenOnly = groupEntry.listenOnly;
                        }
                    }

                    if (isGroupCallListenOnly != null && isGroupCallListenOnly) {
                        type = EntrySelectionType.LISTEN_ONLY;
                    } else if (CallTypeHelper.isGroupCall(recent)) {
                        type = EntrySelectionType.GROUP;
                    } else {
                        type = EntrySelectionType.NONE;
                    }
                }
            } else {
                type = EntrySelectionType.NONE;
            }
        } else if (Objects.equals(viewState, GroupMembersViewState.INSTANCE)) {
            // A selected member gives ADHOC; without one the selected group decides, and no group
            // at all gives GROUP.
            if (groupMembersOriginator.selectedMember != null) {
                type = EntrySelectionType.ADHOC;
            } else {
                GroupList.Entry selectedGroup = groupsOriginator.selectedGroup;
                if (selectedGroup != null && selectedGroup.listenOnly) {
                    type = EntrySelectionType.LISTEN_ONLY;
                } else {
                    type = EntrySelectionType.GROUP;
                }
            }
        } else if (Objects.equals(viewState, CallDetailViewState.instance)) {
            // The focused call is looked up by id. Group alert (same rule as for contacts) wins,
            // then listen-only, then call type 1 gives ALERT; any other type or a missing call
            // gives NONE.
            CallEventListener listener = callEventListener;
            LogHelper.logInfoBool("updatePttButtonIdleState focusedCallIdValid=", ((Number) listener.focusedCall.getValue()).intValue() != -1, "CVM");
            int focusedCallId = ((Number) listener.focusedCall.getValue()).intValue();
            EmergencyCall call = CallUseCase.getCallById(focusedCallId);
            if (call != null) {
                String title = call.getTitle();
                boolean isListenOnly = call.isListenOnly();
                int callType = call.getCallType();
                Debugger.s("CVM", "updatePttButtonIdleState call title=" + title + " isLO=" + isListenOnly + " callType=" + callType);
                boolean groupAlert = false;
                if (CallUseCase.isVoiceAlerting()) {
                    groupAlert = true;
                    EmergencyCall[] calls = CallUseCase.getCalls();
                    if (calls != null) {
                        for (EmergencyCall activeCall : calls) {
                            if (activeCall.getNumber() != 0) {
                                groupAlert = false;
                                break;
                            }
                        }
                    }
                }

                if (groupAlert) {
                    type = EntrySelectionType.GROUP;
                } else if (call.isListenOnly()) {
                    type = EntrySelectionType.LISTEN_ONLY;
                } else if (call.getCallType() == 1) {
                    type = EntrySelectionType.ALERT;
                } else {
                    type = EntrySelectionType.NONE;
                }
            } else {
                type = EntrySelectionType.NONE;
            }
        } else {
            type = EntrySelectionType.NONE;
        }

        // Only in landscape: a NONE result becomes ADHOC when the map on the right has pressable
        // entries.
        EntrySelectionType noneType = EntrySelectionType.NONE;
        if (type == noneType) {
            OrientationController2 orientation = orientationManager;
            if (!orientation.isPortraitActive()) {
                LogHelper.logInfoStrings("updatePttButtonIdleState rightState=", orientation.getRightViewState().getName(), "CVM");
                if (Objects.equals(orientation.getRightViewState(), MapViewState.INSTANCE)) {
                    boolean canStartCall = maps.isPttPressable();
                    LogHelper.logInfoBool("updatePttButtonIdleState map canStartCall=", canStartCall, "CVM");
                    if (canStartCall) {
                        type = EntrySelectionType.ADHOC;
                    } else {
                        type = noneType;
                    }
                } else {
                    type = noneType;
                }
            }
        }

        ConfigurationUseCase common = commonUseCase;
        // A still-NONE result becomes GROUP under feature 23 when a TX channel exists; without
        // feature 23 a default contact gives ADHOC, else a default group GROUP, and the contact is
        // checked first.
        if (type == noneType && common.isFeatureEnabled(23) && channels.getHasTxChannel()) {
            type = EntrySelectionType.GROUP;
        } else if (type == noneType && !common.isFeatureEnabled(23)) {
            if (DefaultCalleeUseCase.hasDefaultCallee()) {
                if (DefaultCalleeUseCase.getDefaultContact() != null) {
                    type = EntrySelectionType.ADHOC;
                } else if (DefaultCalleeUseCase.getDefaultGroup() != null) {
                    type = EntrySelectionType.GROUP;
                }
            }
        }

        Debugger.v("CVM", "updatePttButtonIdleState viewState=" + viewState.getName() + " selectionType=" + type.name());
        pttButton.setSelectionType(type);
    }

    /** The map's context, set by the map screen; the PTT mode follows it. */
    public final void setMapContext(MapContextEnum value) {
        onMapContextChanged(value);
    }

    /** Removes a contact, group or member from the selection, as removeSelectedEntry does. */
    public final void removeEntry(List.Entry entry) {
        removeSelectedEntry(entry);
    }

    /** The recent call selected in the recents list; null clears it. */
    public final void updateSelectedCall(BaseCallHistEntry value) {
        onRecentSelectionChanged(value);
    }

    /**
     * Drops the alert-call dialog event not yet shown: kind 0 the originating alert
     * (ShowOriginatingAlertCall), kind 1 the terminating one (ShowTerminatingAlertCall).
     */
    public final void cancelAlerts(int kind) {
        // The pending event's class is compared with the kind; any kind other than 0 or 1 never
        // matches. Only the pending flag is reset, the event value itself stays in place.
        Object event = pendingEvents.getValue();
        boolean match = kind == 0 ? event instanceof app.snackbar.ShowOriginatingAlertCall
                : kind == 1 && event instanceof app.snackbar.ShowTerminatingAlertCall;
        Debugger.i("CVM", "cancelAlerts kind=" + kind + " pending=" + match);
        if (match) {
            pendingEvents.pending.set(false);
        }
    }

    /** Forgets the alert call still to be opened, whose follow-up offers to send its callee a message. */
    public final void resetAlertSendMessage() {
        alertCallPending = false;
    }

    /** Whether the server connection is up, as the chat events' last ConnectedToServerEvent said. */
    private final MutableLiveData<Boolean> pttConnectedLive = new MutableLiveData<>();

    /**
     * Null until the first getPttConnected and again after onCleared, which makes the next read
     * relaunch the collector.
     */
    private Job pttConnectedJob;

    /** The server connection state; its collector starts with the first reader. */
    public final MutableLiveData<Boolean> getPttConnected() {
        // The collector starts lazily on the first read and later reads reuse it; its job joins
        // jobs so onCleared cancels it. Events other than ConnectedToServerEvent are ignored, and
        // the lambda returns Unit as Kotlin's FlowCollector expects.
        if (pttConnectedJob == null) {
            FlowCollector<Object> collector = (event, continuation) -> {
                if (event instanceof app.events.ConnectedToServerEvent) {
                    pttConnectedLive.postValue(((app.events.ConnectedToServerEvent) event).connected);
                }
                return kotlin.Unit.INSTANCE;
            };
            pttConnectedJob = collectInScope(eschatEventListener.getEvents(), collector);
            jobs.add(pttConnectedJob);
        }
        return pttConnectedLive;
    }

    /**
     * A selection was made in this view state (the call widget's TX button, for instance): it
     * becomes the latest selection's state, so the other screens clear their own selections.
     */
    public final void setRecent(ViewState viewState) {
        // Posts in every orientation, unlike the selection methods above, which post only in
        // landscape.
        Debugger.v("CVM", "setRecent selectionViewState=" + viewState.getName());
        selectionViewStateLive.postValue(viewState);
    }
}
