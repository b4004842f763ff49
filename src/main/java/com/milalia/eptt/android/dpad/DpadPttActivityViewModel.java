/*
 * Backs the keypad PTT activity. It links the core service's connection and configuration to
 * screen navigation and forwards results to the attached DpadScreen. The constructor stores its
 * collaborators and calls setup. When no jobs are held, setup registers as the channel-id
 * listener, queues a block for when the service is bound, and launches six jobs on a supervised
 * default-dispatcher context. onCleared undoes each of these steps. onConnected uses the bound
 * service's configuration to choose between the connected job and the activation screen.
 */
package com.milalia.eptt.android.dpad;

import kotlin.coroutines.CoroutineContext;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.MutableLiveData;

import app.injection.ServiceBindingManager;

import app.config.ConfigManager;

import app.events.CallEndedEvent;

import app.nav.PendingIntentNav;


import app.focus.ListFocusUseCase;

import app.channel.control.ChannelIdListener;

import app.snackbar.SingleLiveEvent;

import app.voice.LogHelper;

import com.milalia.eptt.android.service.LogUtil;

import app.presence.GroupMemberListUseCase;

import app.dpad2.DpadScreen;
import app.dpad2.ErrorEvent;

import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import app.network.NetworkStateUseCase;

import app.events.dispatch.ResettableViewModel;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DpadPttActivityViewModel extends ResettableViewModel implements ChannelIdListener, CoroutineScope {
    /**
     * Null while no activity is attached; when it is set it must be a DpadPttActivity, because
     * every use casts it to that type.
     */
    public DpadScreen uiHandler;
    public final ESChatNavigation navigation;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final IntentEventListener intentEventListener;
    public final ConfigurationHolder configurationUseCase;
    public final ConfigManager configManager;
    public final CallEventListener callEventListener;
    public final ConfigurationUseCase commonUseCase;
    public final DialogFactory dialogFactory;
    public final ESChatNavigationGraph navigationGraph;
    public final ESChatToolbarController toolbarController;
    public final NetworkStateUseCase networkUseCase;
    public final ChannelListUseCase channelListUseCase;
    public final ListFocusUseCase listFocusUseCase;
    public final GroupMemberListUseCase groupMemberListUseCase;
    public final FatalCrashUseCase fatalCrashUseCase;
    public final EmergencyUseCase emgUseCase;
    public final InCallScreenCsmToggle inCallScreenCsmToggle;
    public final RefreshPresenceUseCase refreshUsc;
    /**
     * Also serves as the registered flag: setup registers only when the set is empty, and
     * onCleared unregisters only when it is not.
     */
    public final HashSet activeJobs;
    public final CoroutineContext coroutineContext;
    public final MutableLiveData uiState;
    public final SingleLiveEvent eventBuffer;
    public final MutableStateFlow<Boolean> activityState;
    /** Whether the screens act on the soft keys: the device is a keypad phone with soft keys. */
    public final boolean softKeysEnabled = PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad;

    public DpadPttActivityViewModel(ESChatNavigation navigation, ESChatEventListener eschatEventListener,
            CallManagerEventListener callManagerEventListener, IntentEventListener intentEventListener,
            ConfigurationHolder configurationUseCase, ConfigManager configManager,
            CallEventListener callEventListener, ConfigurationUseCase commonUseCase, DialogFactory dialogFactory,
            ESChatNavigationGraph navigationGraph, ESChatToolbarController toolbarController, NetworkStateUseCase networkUseCase,
            ChannelListUseCase channelListUseCase, ListFocusUseCase listFocusUseCase,
            GroupMemberListUseCase groupMemberListUseCase, FatalCrashUseCase fatalCrashUseCase,
            EmergencyUseCase emgUseCase, InCallScreenCsmToggle inCallScreenCsmToggle,
            RefreshPresenceUseCase refreshUsc) {
        super();
        this.navigation = navigation;
        this.eschatEventListener = eschatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.intentEventListener = intentEventListener;
        this.configurationUseCase = configurationUseCase;
        this.configManager = configManager;
        this.callEventListener = callEventListener;
        this.commonUseCase = commonUseCase;
        this.dialogFactory = dialogFactory;
        this.navigationGraph = navigationGraph;
        this.toolbarController = toolbarController;
        this.networkUseCase = networkUseCase;
        this.channelListUseCase = channelListUseCase;
        this.listFocusUseCase = listFocusUseCase;
        this.groupMemberListUseCase = groupMemberListUseCase;
        this.fatalCrashUseCase = fatalCrashUseCase;
        this.emgUseCase = emgUseCase;
        this.inCallScreenCsmToggle = inCallScreenCsmToggle;
        this.refreshUsc = refreshUsc;
        activeJobs = new HashSet<>();
        // The SupervisorJob parent means that one failing job does not cancel its siblings or the
        // scope.
        coroutineContext = Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null));
        uiState = new MutableLiveData<>();
        eventBuffer = new SingleLiveEvent();
        activityState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        Debugger.i("DPAVM", "Init called in DpadActivityVm");
        // Called last, after every field is assigned, because setup reads networkUseCase,
        // activeJobs and the other collaborators and passes this object to the jobs.
        setup();
    }

    /**
     * True only when the service is bound, the binder and core manager are non-null and the
     * manager has a configuration; any missing link leaves the Boolean null, which is returned as
     * false.
     */
    public static boolean hasConfiguration() {
        Boolean hasConfiguration = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    hasConfiguration = manager.getConfiguration() != null;
                }
            }
        }
        return hasConfiguration != null ? hasConfiguration.booleanValue() : false;
    }

    @Override
    public final void onTxChanged(int txTargetChannelId) {
        LogHelper.logInfoInt("navigate ", txTargetChannelId, "DPAVM");
        // Only the id is stored on listFocusUseCase; this method starts no job and changes no
        // screen.
        listFocusUseCase.txTargetChannelId = txTargetChannelId;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public final void navigateToActivationScreen() {
        DpadScreen handler = uiHandler;
        // Both navigation flags are read here only for the log line.
        boolean permissionScreenDismissed = navigation.permissionScreenDismissed;
        boolean permissionScreenPending = navigation.permissionScreenPending;
        LogUtil.appendAndLog(new StringBuilder("navigateToActivationScreen uiHandler=").append(handler)
                .append(" permissionScreenDismissed=").append(permissionScreenDismissed)
                .append(" permissionScreenPending="), permissionScreenPending, "DPAVM");
        DpadScreen currentHandler = uiHandler;
        // The signing-in indicator is hidden before the navigation job launches; with no handler,
        // only the job runs.
        if (currentHandler != null) {
            ((DpadPttActivity) currentHandler).showSigningIn(false);
        }
        // Launched on the main dispatcher, so the navigation runs on the UI thread even when this
        // method is called from a default-dispatcher job.
        DebugLog.launch(this, Dispatchers.getMain(), null, DpadPttActivityViewModelJobs.navigateToActivationScreenJob(this), 2);
    }

    public final void onConnected(boolean connected, boolean signInEvent, PendingIntentNav event) {
        // Read here for the log; the branches below call hasConfiguration again.
        boolean hasConfiguration = hasConfiguration();
        Debugger.i("DPAVM", LogHelper.appendFlags("onConnected signInEvent=", signInEvent, " connected=", connected,
                " config=").append(hasConfiguration).toString());
        // Three outcomes: connected with a configuration launches the connected job if the core
        // manager can be reached; no configuration goes to activation whether connected or not;
        // connected=false with a configuration does nothing. Example: connected=false with a
        // configuration present matches neither branch.
        if (connected && hasConfiguration()) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        // The manager found at this moment is passed into the job together with
                        // the sign-in flag and the pending navigation.
                        DebugLog.launch(this, Dispatchers.getMain(), null,
                                DpadPttActivityViewModelJobs.onConnectedJob(manager, this, signInEvent, event), 2);
                    }
                }
            }
        } else if (!hasConfiguration()) {
            navigateToActivationScreen();
        }
    }

    public final void setup() {
        // Checked on every call, before the empty-set guard, so a repeated setup with no active
        // transport navigates to activation again.
        if (!networkUseCase.hasActiveTransport()) {
            navigateToActivationScreen();
        }
        // Guards against registering twice: a second setup while the jobs are held does nothing
        // more.
        if (activeJobs.isEmpty()) {
            // Set before the jobs start so that channel id changes reach onTxChanged; onCleared
            // sets it back to null.
            channelListUseCase.channelIdListener = this;
            // Keyed by hashCode, the same key that onCleared passes to removeCallbacks.
            ServiceBindingManager.runWhenBound(hashCode(), Integer.MAX_VALUE,
                    DpadPttActivityViewModelJobs.setupBlock(this));
            Debugger.i("DPAVM", "setup " + hashCode() + ",network=" + networkUseCase.hasActiveTransport());
            // Each setupJob gets a different number, 2 to 7, and each launched job is kept in
            // activeJobs so that onCleared can cancel it.
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 2), 3));
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 3), 3));
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 4), 3));
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 5), 3));
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 6), 3));
            inCallScreenCsmToggle.setRegistered(true);
            activeJobs.add(DebugLog.launch(this, null, null, DpadPttActivityViewModelJobs.setupJob(this, 7), 3));
        }
    }

    @Override
    public final void onCleared() {
        Debugger.i("DPAVM", "onClear");
        // Does nothing when setup never registered, so a second onCleared call has no effect.
        if (!activeJobs.isEmpty()) {
            channelListUseCase.channelIdListener = null;
            for (Job job : (HashSet<Job>) activeJobs) {
                // Each job is cancelled on its own; the SupervisorJob in coroutineContext stays
                // active, so setup can launch in this scope again.
                job.cancel(null);
            }
            activeJobs.clear();
            inCallScreenCsmToggle.setRegistered(false);
            ServiceBindingManager.removeCallbacks(hashCode());
        }
    }

    public final void showErrorOrSignOut(int e) {
        Configuration configuration = commonUseCase.configurationManager.getConfiguration();
        boolean[] featureKeys;
        boolean allow;
        // A null configuration, a null key array or an unset featureKeys[2] all give allow=false.
        if (configuration != null && (featureKeys = configuration.featureKeys) != null && featureKeys[2]) {
            allow = true;
        } else {
            allow = false;
        }
        boolean reg = ConfigurationUseCase.isAudioActive(true);
        // The current screen is read once and used for both the log and the activation check.
        ESChatScreen screen = navigation.getCurrentScreen();
        Debugger.i("DPAVM",
                LogHelper.appendIntFlag("showErrorOrSignOut e=", e, " allow=", allow, " reg=").append(reg)
                .append(" screen=").append(screen).toString());
        // The desired screen is resumed only when allow is false and the activation screen is
        // showing; the error below is shown in every case that has a handler.
        if (!allow && screen == ESChatScreen.Activation) {
            ESChatNavigation.resumeDesiredScreen(navigation, null, null, 3);
        }
        DpadScreen handler = uiHandler;
        // The second argument is true only for e == 52; any other code passes false.
        if (handler != null) {
            ((DpadPttActivity) handler).showDisconnectedError(new ErrorEvent(e), e == 52);
        }
    }

    /**
     * A call-ended event that came while no UI handler was attached (DpadEventCollector keeps it
     * here with its call type), waiting for processCachedCallEvent.
     */
    public CallEndedEvent dpadEventSink;

    /**
     * The emergency call-cancel flag: set by CancelEmergencyKeyEvent, reset by the activity once
     * it has shown the offline state.
     */
    public final MutableStateFlow<Boolean> getEmgCallCancel() {
        return activityState;
    }

    /** Hands the kept call-ended event to the attached UI handler once, then forgets it. */
    public final void processCachedCallEvent() {
        CallEndedEvent event = dpadEventSink;
        DpadScreen handler = uiHandler;
        // Both must be present, so with no handler the event stays cached; it is cleared before
        // handling, so a call back into this method from handleCallEvent finds null and does not
        // deliver it twice.
        if (event != null && handler != null) {
            dpadEventSink = null;
            ((DpadPttActivity) handler).handleCallEvent(event);
        }
    }

    /** Whether the activity shows its toolbar; the activity shows or hides it as this changes. */
    public final MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>();

    /** Sign-out requests for the activity, which asks the user to confirm each one. */
    public final MutableSharedFlow<Unit> signOutRequests = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * On resume of a registered session: the screen that a notification or intent asked for
     * (pending) is shown, else the screen the user was on is kept.
     */
    public final void showAlertsAndNotifications(boolean registered, boolean signingIn, PendingIntentNav pending) {
        Debugger.i("DPAVM", "showAlertsAndNotifications registered=" + registered + " signingIn=" + signingIn
                + " pending=" + pending);
        // All four conditions must hold. Example: registered=true with signingIn=true does
        // nothing, and so does a pending navigation whose pendingNav flag is false.
        if (registered && !signingIn && pending != null && pending.pendingNav) {
            ESChatNavigation.resumeDesiredScreen(navigation, pending, null, 2);
        }
    }

    /** The activity is resumed: the audio leaves background, as onPause put it there. */
    public final void onResumed() {
        Debugger.i("DPAVM", "onResumed");
        ConfigurationUseCase.leaveBackground();
    }
}
