/*
 * Holds the activation screen's state. From construction it collects the session event flow in the
 * view model scope. It reads the activation code and IMEI from the bound core service, and it
 * starts the core with a given code on the default dispatcher. Results reach the screen through
 * LiveData: activation errors arrive as single events, and button enable states are posted from
 * any thread. onCleared cancels the collector. The pending, reactivate, auto-provision and
 * OAuth-failure flags are plain fields that the screen reads and writes.
 */
package com.milalia.eptt.android.viewmodel;

import app.events.dispatch.EventHandler;
import app.injection.ServiceBindingManager;

import app.network.ConfigurationUseCase;
import usecase.OauthUseCase;

import app.snackbar.SingleLiveEvent;

import app.text.Checks;

import app.calls.ui.EnableState;
import app.calls.ui.InitStateValue;
import app.chat.ActivationError;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;


public final class ActivationViewModel extends ViewModel {

    public final ConfigurationUseCase commonUseCase;
    public final OauthUseCase oauthUseCase;
    public final ESChatEventListener eschatEventListener;

    public final SingleLiveEvent<ActivationError> activationState;
    public final SingleLiveEvent<ActivationError> activationStateFlow;

    public final MutableLiveData<EnableState> buttonLive;

    public final MutableLiveData statusLive;
    public Job stateJob;

    public boolean activationInProgress;
    public boolean loginRequired;
    public boolean deviceRegistered;
    public String activationCode;
    public boolean activationEnabled;
    public final MutableLiveData<EnableState> buttonStateLive;

    /** Set while an activation asked for by an intent waits to run; cleared once it is handled. */
    public boolean activationPending;

    /** Whether the pending activation has to start the core again (service unbound or not active). */
    public boolean reactivate;

    /** Set once the screen has started an activation with the IMEI or the stored code on its own. */
    public boolean hasAutoProvisioned;

    public ActivationViewModel(ConfigurationUseCase commonUseCase,
                               OauthUseCase oauthUseCase,
                               ESChatEventListener eschatEventListener) {
        super();
        Checks.checkNotNull("commonUseCase", commonUseCase);
        Checks.checkNotNull("oauthUseCase", oauthUseCase);
        Checks.checkNotNull("eschatEventListener", eschatEventListener);

        this.commonUseCase = commonUseCase;
        this.oauthUseCase = oauthUseCase;
        this.eschatEventListener = eschatEventListener;

        this.activationState = new SingleLiveEvent<>();
        // The same object as activationState, not a copy, so both names refer to one event stream.
        this.activationStateFlow = this.activationState;
        this.buttonLive = new MutableLiveData<>();
        // An alias of buttonLive; a value posted through either name reaches the observers of
        // both.
        this.buttonStateLive = this.buttonLive;
        this.statusLive = new MutableLiveData<>();

        Debugger.i("AVM", "init");
        // Runs from the constructor; observeState's null check stops any later call from starting
        // a second collector.
        observeState();
    }

    /**
     * Follows the chain of bound flag, binder and core manager; if any link is missing, the id
     * stays null.
     */
    public static String getDeviceIdOrEmpty() {
        String id = null;

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    id = manager.getActivationCode();
                }
            }
        }

        // A null id gives "", "UNKNOWN" gives "", and any other code is returned unchanged.
        return id == null || Checks.areEqual(id, "UNKNOWN") ? "" : id;
    }

    public final Object activate(String code, Continuation continuation) {
        // ConfigurationUseCase.startCore runs on the default dispatcher, and its result comes back
        // through the continuation, so the caller suspends until the core start finishes.
        return BuildersKt.withContext(Dispatchers.getDefault(), (scope, c) -> ConfigurationUseCase.startCore(code), continuation);
    }

    public final void enableActivationButton(InitStateValue initState) {
        Checks.checkNotNull("initState", initState);

        Debugger.i("AVM", "enableActivationButton initState=" + initState);

        // postValue lets this run off the main thread; observers see the value later on the main
        // thread, and of several quick posts only the last may be delivered.
        this.buttonLive.postValue(new EnableState(initState));
    }

    public final void observeState() {
        Debugger.i("AVM", "onStarted");

        // Only one collector exists at a time: while stateJob is set, repeated calls just log.
        if (stateJob == null) {
            Debugger.i("EVL", "collect AVM");
            stateJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> eschatEventListener.getEvents().collect(new EventHandler(28, this), c));
        }
    }

    @Override
    public final void onCleared() {
        Job job = stateJob;
        if (job != null) {
            // Cancelling with no cause stops the collection; stateJob is then cleared, so a later
            // observeState call could start it again.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        stateJob = null;
    }

    /**
     * The device IMEI as the bound service's core manager reads it; null while the service is
     * unbound or has no core manager.
     */
    public final String getImei() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    return manager.getImei();
                }
            }
        }
        return null;
    }

    /**
     * Set when the session reports an error while OAuth sign-in is active; the screen then stays
     * open when authentication is asked for again.
     */
    public boolean oauthFailure;
}
