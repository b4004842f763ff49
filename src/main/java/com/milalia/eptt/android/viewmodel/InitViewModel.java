/*
 * Drives app start-up by tracking three things and turning them into InitState values posted to
 * one LiveData: whether the key store is ready, whether the user is activated, and which session
 * number the bound core reports. refreshState does the main check and runs on every service bind
 * and on some configuration events. handleSessionStateChange maps core session numbers to states,
 * and arms or cancels a 30-second online timer on the core's timer. A forever-observer on the same
 * LiveData derives WorkflowState and a signing-in flag from each state. Core access goes through
 * the static ServiceBindingManager and is skipped when no service is bound.
 */
package com.milalia.eptt.android.viewmodel;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.milalia.eptt.android.PrefUtil;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.calls.ui.InitStateValue;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.jcommon.Debugger;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import app.events.dispatch.ResettableViewModel;
import app.messagedb.TimerScheduler;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;
import app.messagedb.TimerScheduler;
import app.network.ConfigurationUseCase;
import app.text.Checks;
import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class InitViewModel extends ResettableViewModel implements CoroutineScope {
    /**
     * Set once a core start has been requested, and cleared only by setSignOutState(SIGNED_OUT).
     * While it is set, refreshState starts the core again only for a pending intent code.
     */
    public boolean activating;
    /**
     * Makes refreshState run its activation step once; refreshState(true) clears it so the step
     * runs again.
     */
    public boolean activationChecked;
    /**
     * An activation code handed in from outside. It overrides the stored code, forces a core
     * restart in refreshState and counts as activation in isUserActivated.
     */
    public String intentCode;
    /**
     * One-shot flag read by handleSessionStateChange. refreshState sets it when it finds no
     * activated user but a configuration has already arrived since the last bind.
     */
    public boolean isActive;
    /**
     * Once true it stays true, so later refreshState calls skip the key store query.
     */
    public boolean keyStoreIsReady;
    public String pendingIntentCode;
    /**
     * The last raw session number from a SessionStateEvent; here it is only used for logging.
     */
    public int sessionState;

    private SignOutStateEnum signOutState;

    public final ConfigurationUseCase commonUseCase;

    public final ESChatEventListener eschatEventListener;

    public Job startJob;
    /**
     * True once a SetConfigEvent has arrived; the unbind callback resets it.
     */
    public boolean rxConfigured;
    /**
     * Has no replay and no buffer, so showMain's emit waits for the collectors present at that
     * moment, and with none the signal is dropped.
     */
    public final MutableSharedFlow signalFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Armed by scheduleActivationTimeout and cancelled in handleSessionStateChange for sessions 4,
     * 7, 8 and 9.
     */
    public final TimerExpiryHandler onlineTimer = new TimerExpiryHandler(10, this);
    public final MutableLiveData<InitStateValue> state = new MutableLiveData<>();

    /**
     * The same object as state, so posts through either reach the same observers.
     */
    public final MutableLiveData<InitStateValue> publicState = state;

    public InitViewModel(ConfigurationUseCase commonUseCase, ESChatEventListener eschatEventListener) {
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("eschatEventListener", eschatEventListener);
        this.commonUseCase = commonUseCase;
        this.eschatEventListener = eschatEventListener;
        // Assigned directly rather than through setSignOutState, so nothing is logged and
        // activating keeps its default false.
        this.signOutState = SignOutStateEnum.SIGNED_OUT;
        startObserving();
        // observeForever keeps the observer until onCleared removes it, and it delivers the
        // current value at once if one is set.
        state.observeForever(workflowObserver);
    }

    /**
     * Returns the code held by the bound core manager. It returns "UNKNOWN" when there is no bound
     * service, no core manager or no code, and onChatEvent tests for that marker.
     */
    public static String getActivationCode() {
        String code = null;

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                if (cm != null) {
                    code = cm.getActivationCode();
                }
            }
        }

        if (code == null) {
            code = "UNKNOWN";
        }
        return code;
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Each call builds a new SupervisorJob joined with the main dispatcher, so coroutines
        // launched in this scope run on the main thread.
        return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());
    }

    /**
     * Runs up to three steps in order: key store, then activation, then session state. The later
     * steps need a ready key store, so while it is unconfirmed and no service is bound, the call
     * ends after posting CREATING_KEYSTORE.
     */
    public final void refreshState(boolean restartTimer) {
        if (restartTimer) {
            this.activationChecked = false;
        }
        TimerScheduler.logInfo("IVM", "check is=" + this.state.getValue() + " bound=" + ServiceBindingManager.bound + " ksReady=" + this.keyStoreIsReady);

        // Example: the bound service reports the key store ready, so keyStoreIsReady turns true.
        // HAS_CONSENT is then posted here and again in the block below, and the activation step
        // follows in the same call.
        if (!this.keyStoreIsReady) {
            LiveData is = this.state;
            TimerScheduler.logInfo("IVM", "checkKeyStore: is=" + is.getValue() + ", keyStoreIsReady=" + this.keyStoreIsReady + " s=" + SessionState.getName(this.sessionState));

            if (!this.keyStoreIsReady) {
                ServiceBinder binder;
                Boolean encryptionDisabled;
                if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null && binder.service.coreManager != null) {
                    encryptionDisabled = CoreServiceManager.isKeyStoreReady();
                } else {
                    encryptionDisabled = null;
                }
                // areEqual against TRUE turns the null from the unbound branch into false.
                this.keyStoreIsReady = Checks.areEqual(encryptionDisabled, Boolean.TRUE);
                TimerScheduler.logInfo("IVM", "checkKeyStore: now keyStoreIsReady=" + this.keyStoreIsReady);
                if (this.keyStoreIsReady) {
                    // postValue applies the value on the main thread later, so the getValue reads
                    // further down can still return the earlier state.
                    state.postValue(new InitStateValue(InitState.State.HAS_CONSENT));
                } else {
                    state.postValue(new InitStateValue(InitState.State.CREATING_KEYSTORE));
                }
            }
        }

        if (this.keyStoreIsReady) {
            TimerScheduler.logInfo("IVM", "checkConsent is=" + this.state.getValue());
            state.postValue(new InitStateValue(InitState.State.HAS_CONSENT));
            if (!this.activationChecked) {
                InitStateValue current = state.getValue();
                // While the last dispatched state is ACTIVATING this step does nothing.
                // activationChecked is still set below, so only refreshState(true) retries it.
                if ((current != null ? current.state : null) != InitState.State.ACTIVATING) {
                    if (isUserActivated()) {
                        InitState.State is2 = state.getValue() == null ? null : state.getValue().state;
                        TimerScheduler.logInfo("IVM", "checkActivation: ready is=" + is2 + " rxCfg=" + this.rxConfigured + " bound=" + ServiceBindingManager.bound + " activating=" + this.activating);

                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager cm = binder.service.coreManager;
                                if (cm != null) {
                                    // A pending intent code wins over the code stored in the core
                                    // manager.
                                    String useCode = this.intentCode != null ? this.intentCode : cm.getActivationCode();

                                    // Examples: a running core with no intent code gives
                                    // activate=false, so nothing starts. A stopped core gives
                                    // true. An intent code gives true even while the core runs.
                                    boolean activate = !cm.isCoreRunning() || this.intentCode != null;
                                    TimerScheduler.logInfo("IVM", "checkActivation: use=" + DebugLog.beSensitive(useCode) + " code=" + DebugLog.beSensitive(getActivationCode()) + " intentCode=$" + DebugLog.beSensitive(this.intentCode) + " isCoreRunning=" + cm.isCoreRunning() + " activate=" + activate);

                                    if (useCode != null) {
                                        // An intent code first stops the running core and posts
                                        // CORE_STOPPED, so the new code starts a fresh core below.
                                        if (this.intentCode != null) {
                                            ConfigurationUseCase.stopCore();
                                            state.postValue(new InitStateValue(InitState.State.CORE_STOPPED));
                                        }
                                        // activating blocks repeated starts from later refreshes
                                        // until setSignOutState(SIGNED_OUT) clears it; an intent
                                        // code still forces a restart.
                                        if (activate && (!this.activating || this.intentCode != null)) {
                                            this.activating = true;
                                            if (!cm.isCoreRunning() || this.intentCode != null) {
                                                TimerScheduler.logInfo("IVM", "checkActivation startCore");
                                                ConfigurationUseCase.startCore(useCode);
                                            }
                                        }

                                    }
                                    // Reset the intent code since it has been consumed.
                                    setIntentCode(null);
                                }
                            }
                        }

                    } else {
                        // A configuration seen since the last bind arms the one-shot isActive
                        // check in handleSessionStateChange.
                        if (this.rxConfigured) {
                            this.isActive = true;
                        }
                        state.postValue(new InitStateValue(InitState.State.INACTIVE));
                    }
                }
                LiveData is3 = this.state;
                TimerScheduler.logInfo("IVM", "checkActivation: is=" + (is3.getValue() == null ? null : ((InitStateValue) is3.getValue()).state) + " rxCfg=" + this.rxConfigured);
                this.activationChecked = true;
            }

            // Becomes true whenever the core manager is reachable, even when the core reports
            // session 0, which is not handled here.
            boolean getSessionState = false;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager cm = binder.service.coreManager;
                    if (cm != null) {

                        int state2 = cm.getCoreState();
                        // A nonzero core state is passed through the session mapping so the posted
                        // state matches the running core.
                        if (state2 != 0) {
                            handleSessionStateChange(state2);
                        }
                        getSessionState = true;
                    }
                }
            }

            // If we still don't have a session state
            if (!getSessionState) {
                // Only a missing state is replaced; an existing state is left as it is.
                if (state.getValue() == null) {
                    state.postValue(new InitStateValue(InitState.State.INITIALIZING));
                } else {
                    state.getValue();
                }
            }
        }
    }

    public final Configuration getConfiguration() {
        // The stored configuration comes first. The bound core manager is asked only when none is
        // stored, and null means neither has one.
        Configuration configurationFromPrefs = this.commonUseCase.configurationManager.getConfiguration();
        if (configurationFromPrefs == null) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager cm = binder.service.coreManager;
                    if (cm != null) {
                        return cm.getConfiguration();
                    }
                }
            }
            return null;
        }
        return configurationFromPrefs;
    }

    public final boolean isUserActivated() {
        TimerScheduler.logInfo("IVM", "isUserActivated: code=" + DebugLog.beSensitive(getActivationCode()) + " intentCode=" + DebugLog.beSensitive(this.intentCode) + " config=" + getConfiguration());
        // A pending intent code counts as activated even before any configuration exists.
        return getConfiguration() != null || this.intentCode != null;
    }

    @Override
    public final void onCleared() {
        // Cancelling the collection job stops onChatEvent. Callbacks are removed under the same
        // hashCode key they were registered with in startObserving.
        Job job = this.startJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.startJob = null;

        ServiceBindingManager.removeCallbacks(hashCode());
        // Needed because an observeForever observer is not removed with the model's lifecycle.
        state.removeObserver(workflowObserver);
    }

    public final void startObserving() {
        // The guard stops repeated calls from registering callbacks and a second collector;
        // startJob is only nulled in onCleared.
        if (this.startJob == null) {
            ServiceBindingManager.runWhenBound(hashCode(), 0, () -> {
                TimerScheduler.logInfo("IVM", "init onBind");
                // Every bind runs a full check with activationChecked cleared.
                refreshState(true);
                return Unit.INSTANCE;
            });
            ServiceBindingManager.runWhenUnbound(hashCode(), () -> {
                TimerScheduler.logInfo("IVM", "init onUnBind");
                // A configuration seen after a new bind counts as fresh again.
                this.rxConfigured = false;
                return Unit.INSTANCE;
            });

            Debugger.i("EVL", "collect IVM onStarted");
            FlowCollector<ESChatEvent> collector = (event, continuation) -> {
                onChatEvent(event);
                return Unit.INSTANCE;
            };
            // Collects the listener's event flow on the main dispatcher for the model's lifetime,
            // handing each event to onChatEvent in order.
            startJob = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> eschatEventListener.getEvents().collect(collector, continuation));
        }
    }

    /**
     * Only session and configuration changes are handled; a configuration refreshes the state
     * while activation has not started and the core is known, or when an intent code is pending.
     */
    private void onChatEvent(ESChatEvent event) {
        if (event instanceof SessionStateEvent) {
            this.sessionState = ((SessionStateEvent) event).state;
            handleSessionStateChange(this.sessionState);
        } else if (event instanceof SetConfigEvent) {
            Configuration cfg = ((SetConfigEvent) event).configuration;
            InitStateValue current = this.state.getValue();
            InitState.State is = current != null ? current.state : null;
            TimerScheduler.logInfo("IVM", "onSdkConfigurationChanged: code=" + DebugLog.beSensitive(getActivationCode()) + " intentCode=" + DebugLog.beSensitive(this.intentCode) + " config=" + cfg + " is=" + is + " rxCfg=" + this.rxConfigured);
            // Set before the checks, so even a null configuration counts as received for
            // refreshState's isActive step.
            this.rxConfigured = true;
            if (cfg != null) {
                // A null current state does not trigger a refresh, and neither do ACTIVATING,
                // REGISTERED or FAILED. Nor does "UNKNOWN", which getActivationCode returns when
                // no core code is available.
                if ((is == InitState.State.CREATING_KEYSTORE || is == InitState.State.INITIALIZING || is == InitState.State.HAS_CONSENT || is == InitState.State.INACTIVE || is == InitState.State.CORE_STOPPED) && !"UNKNOWN".equals(getActivationCode())) {
                    refreshState(true);
                }
            } else if (this.intentCode != null) {
                // A null configuration still refreshes when an intent code is waiting, so that
                // code can be used to activate.
                refreshState(true);
            }
        }
    }

    /**
     * Maps a core session number to an InitState and posts it. Example: session 1 posts INACTIVE
     * while the network monitor reports connected. While it is disconnected or unbound, the call
     * arms the 30-second timer and posts ACTIVATING.
     */
    public final void handleSessionStateChange(int session) {
        TimerScheduler.logInfo("IVM", "sessionStateChange: is=" + this.state.getValue() + ", s=" + SessionState.getName(session));
        InitState.State newState;

        // Without a state or while the key store is created, only sessions 0, 4 and 14 are handled.
        InitStateValue currentValue = this.state.getValue();
        // Sessions 0 and 14 post INACTIVE and stop here. Session 4 goes on through the isActive
        // check and the normal mapping, which cancels the online timer.
        if (currentValue == null || currentValue.state == InitState.State.CREATING_KEYSTORE) {
            switch (session) {
                case 0:
                case 14:
                    this.state.postValue(new InitStateValue(InitState.State.INACTIVE));
                    return;
                case 4:
                    break;
                default:
                    return;
            }
        }

        // One-shot: the flag is consumed by the first session change after it was set. An INACTIVE
        // posted here is final for that change.
        if (this.isActive) {
            LogHelper.logInfoBools("isActive=", this.isActive, ",isActiveSessionState=", isUserActivated() && session != 0 && session != 1, "IVM");
            this.isActive = false;
            // Example: session 2 with a configuration passes on to the mapping. Session 1, or any
            // session with neither configuration nor intent code, posts INACTIVE.
            if (!isUserActivated() || session == 0 || session == 1) {
                this.state.postValue(new InitStateValue(InitState.State.INACTIVE));
                return;
            }
        }

        switch (session) {
            case 0:
                newState = InitState.State.CORE_STOPPED;
                break;
            case 1: {
                // The result of updateConnected(true) decides the state; a bound core without a
                // network monitor counts as disconnected.
                ServiceBinder binder = ServiceBindingManager.binder;
                Boolean valueCode = null;
                if (ServiceBindingManager.bound && binder != null && binder.service.coreManager != null) {
                    NetworkPlatform listener = binder.service.coreManager.telephonyHelper.networkMonitor;
                    if (listener != null) {
                        boolean updateConnected = listener.updateConnected(true);
                        valueCode = updateConnected;
                    } else {
                        valueCode = false;
                    }
                }
                // null (unbound) and false both take the timeout path.
                if (Checks.areEqual(valueCode, true)) {
                    newState = InitState.State.INACTIVE;
                } else {
                    newState = scheduleActivationTimeout();
                }
                break;
            }
            case 2: {

                // Session 2 re-posts the current state, or INITIALIZING when none has been
                // dispatched yet.
                InitStateValue currentInitState = this.state.getValue();
                if (currentInitState != null) {
                    newState = currentInitState.state;
                    if (newState == null) {
                        newState = InitState.State.INITIALIZING;
                        break;
                    }
                } else {
                    newState = InitState.State.INITIALIZING;
                }
                break;
            }
            case 3:
            case 5:
            case 6:
            default:
                // Every number without its own case, including 10 and anything above 14, maps to
                // ACTIVATING without arming the timer.
                newState = InitState.State.ACTIVATING;
                break;
            case 4:
            case 7:
            case 8:
            case 9: {

                LogHelper.logInfoBool("cancel timer online=", this.commonUseCase.isInBlockedState(), "IVM");
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager c = binder.service.coreManager;
                        if (c != null) {
                            // Cancelled before the mapping, so the online timer no longer fires
                            // once one of these sessions arrives.
                            c.timer.cancel(onlineTimer);
                        }
                    }
                }

                // REGISTERED needs a configuration or a pending intent code; without either,
                // INACTIVE is posted.
                if (isUserActivated() && session != 0 && session != 1) {
                    newState = InitState.State.REGISTERED;
                } else {
                    newState = InitState.State.INACTIVE;
                }
                break;
            }
            case 11:
            case 12:
            case 13:
                // These sessions also wait on the online timer, like a disconnected session 1.
                newState = scheduleActivationTimeout();
                break;
            case 14:
                newState = InitState.State.INACTIVE;
                break;
        }

        // A new InitStateValue is posted even when the state is unchanged, so observers run for
        // each handled session change.
        this.state.postValue(new InitStateValue(newState));
    }

    public final void setIntentCode(String code) {
        TimerScheduler.logInfo("IVM", "intentCode=" + DebugLog.beSensitive(code));
        this.intentCode = code;
    }

    public final void setPendingIntentCode(String code) {
        TimerScheduler.logInfo("IVM", "pendingIntentCode=" + DebugLog.beSensitive(code));
        this.pendingIntentCode = code;
    }

    public final SignOutStateEnum getSignOutState() {
        return this.signOutState;
    }

    public final void setSignOutState(SignOutStateEnum value) {
        Checks.checkNotNullParameter("value", value);
        // Only SIGNED_OUT clears activating, which lets refreshState start the core again;
        // SIGNING_OUT and SIGNED_IN leave it as it is.
        if (value == SignOutStateEnum.SIGNED_OUT) {
            TimerScheduler.logInfo("IVM", "signOutState=" + value + " activating=" + this.activating);
            this.activating = false;
        }
        this.signOutState = value;
    }

    public final void showMain() {
        // launch returns at once, while the emit inside waits for the collectors present at that
        // moment.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> signalFlow.emit(Unit.INSTANCE, continuation));
    }

    public final InitState.State scheduleActivationTimeout() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                if (cm != null) {
                    TimerScheduler r = cm.timer;
                    // A timer that is already pending is left alone, so repeated waiting states do
                    // not push its 30000 ms expiry back.
                    if (!r.hasTimer(this.onlineTimer)) {
                        r.schedule(this.onlineTimer, 30000L);
                    }
                }
            }
        }
        // ACTIVATING is returned even when no service is bound and no timer could be armed.
        return InitState.State.ACTIVATING;
    }

    /** Namespace of the startup steps; each posted step travels in an InitStateValue. */
    public static final class InitState {
        @Keep
        public enum State {
            INITIALIZING, CREATING_KEYSTORE, HAS_CONSENT, INACTIVE,
            ACTIVATING, REGISTERED, FAILED, CORE_STOPPED
        }
    }

    @Keep
    public enum SignOutStateEnum {
        SIGNED_OUT,
        SIGNING_OUT,
        SIGNED_IN,
    }

    /** The init states as the activity's network handling sees them: null until the first state is posted. */
    @Keep
    public enum WorkflowState {
        RUNNING, INITIALIZED, ACTIVATING, ACTIVATED, DEACTIVATED
    }

    /**
     * StateFlow drops a value equal to the current one, so repeated init states that map to the
     * same workflow state do not emit again.
     */
    private final MutableStateFlow<WorkflowState> workflowStateFlow = StateFlowKt.MutableStateFlow(null);

    /** PttActivity ignores network state changes while activating, activated or deactivated. */
    public final StateFlow<WorkflowState> workflowState = workflowStateFlow;

    private final MutableStateFlow<Boolean> signingInState = StateFlowKt.MutableStateFlow(null);

    /** True while an activation runs, false once it ends either way; nothing is emitted before the first state. */
    public final Flow<Boolean> signingIn = FlowKt.filterNotNull(signingInState);

    /** Same object as state, read by the activity's chat event handling. */
    public final LiveData<InitStateValue> event = state;

    public boolean ready;
    public Boolean activityReady;
    public Boolean mainScreenShown;

    /**
     * True from an ACTIVATING state until the next REGISTERED or FAILED; INACTIVE and CORE_STOPPED
     * leave it set.
     */
    private boolean activationRan;

    /**
     * Moves the workflow on every posted init state: the first REGISTERED after an activation is
     * ACTIVATED, later ones INITIALIZED; an activation that times out counts as wasted.
     */
    private final Observer<InitStateValue> workflowObserver = value -> {
        InitState.State s = value != null ? value.state : null;
        if (s == null) {
            return;
        }
        WorkflowState next;
        switch (s) {
            case ACTIVATING:
                activationRan = true;
                PrefUtil.cache.wastedActivation = false;
                next = WorkflowState.ACTIVATING;
                break;
            // Example: ACTIVATING then REGISTERED gives ACTIVATED, and REGISTERED alone gives
            // INITIALIZED. ACTIVATING, INACTIVE, REGISTERED still ends in ACTIVATED, because
            // INACTIVE does not clear activationRan.
            case REGISTERED:
                next = activationRan ? WorkflowState.ACTIVATED : WorkflowState.INITIALIZED;
                activationRan = false;
                break;
            case INACTIVE:
            case CORE_STOPPED:
                next = WorkflowState.DEACTIVATED;
                break;
            // wastedActivation records whether an activation came before the failure, and
            // activationRan is reset for the next attempt.
            case FAILED:
                PrefUtil.cache.wastedActivation = activationRan;
                activationRan = false;
                next = WorkflowState.DEACTIVATED;
                break;
            // INITIALIZING, CREATING_KEYSTORE and HAS_CONSENT all count as RUNNING.
            default:
                next = WorkflowState.RUNNING;
                break;
        }
        // signingIn turns false on every state but ACTIVATING, and it is updated before the
        // workflow state.
        signingInState.setValue(s == InitState.State.ACTIVATING);
        workflowStateFlow.setValue(next);
    };

    /** The D-pad activity holds back its registered-state work while not ready. */
    public final void setReady(boolean ready) {
        TimerScheduler.logInfo("IVM", "ready=" + ready);
        this.ready = ready;
    }

    /** null clears the marker, as after a connection or a reactivation. */
    public final void resetActivityReady(Boolean ready) {
        this.activityReady = ready;
    }

    /** null clears the marker, as after a reactivation or a network reset. */
    public final void setMainScreenShown(Boolean shown) {
        this.mainScreenShown = shown;
    }
}
