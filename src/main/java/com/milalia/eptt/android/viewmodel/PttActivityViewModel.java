/*
 * Turns the SDK event flows, the intent flow and the fatal-crash state into LiveData and signals
 * that the activity observes. The constructor stores its dependencies, joins the APW task queue as
 * a ReadyListener and calls setListening(true). That starts one coroutine per source, each
 * collecting through PttActivityEventCollector with a kind number and kept in activeJobs. The
 * on…Event handlers map each event to a postValue call or a flag. onCleared leaves the queue and
 * calls setListening(false), which cancels those jobs; listenersRegistered makes repeated calls
 * with the same value do nothing.
 */
package com.milalia.eptt.android.viewmodel;


import app.util.DebugLog;
import androidx.lifecycle.MutableLiveData;

import app.events.dispatch.ResettableViewModel;

import callstate.CallActiveState;
import callstate.CallConnectedState;
import callstate.CallEndedState;
import callstate.CallHeldState;
import callstate.CallIdleState;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.intents.IntentEvent;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.ListManagementResult;
import com.milalia.eptt.jcommon.Debugger;

import dispatch.CoroutineDispatchers;

import app.events.AdhocCallCanceledEvent;
import app.events.CallConnectedEvent;
import app.events.CallEndedEvent2;
import app.events.CallErrorEvent;
import app.events.NewCallEvent;
import app.events.CallHeldEvent;
import app.events.CallIdleEvent;
import app.events.ChatEventSingletonThree;
import app.events.ErrorEvent;
import app.events.GroupCallCanceledEvent;
import app.events.ListManagerErrorEvent;
import app.events.ResultEvent;
import app.events.SetConfigEvent;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.EmptyCoroutineContext;

import app.snackbar.SingleLiveEvent;
import chat.ParticipantsState;

import model.CodeMessage;

import app.injection.ServiceBindingManager;

import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import app.network.FatalState;
import app.network.ReadyListener;

public final class PttActivityViewModel extends ResettableViewModel implements CoroutineScope, ReadyListener {

    public GroupList.Entry currentGroup;

    /**
     * Three event types are acted on and all others are dropped: error events go to the crash use
     * case or chatErrorLive, SetConfigEvent starts async work, and ChatEventSingletonThree marks
     * chat as connected.
     */
    void onESChatEvent(ESChatEvent event) {
        if (event instanceof ErrorEvent) {
            final ErrorEvent errorEvent = (ErrorEvent) event;

            // Only this one code takes the crash path. Every other code reaches the UI as a
            // CodeMessage holding the code and the event's extra text.
            if (errorEvent.error == 18) {
                fatalCrashUseCase.throwCrashException(errorEvent.extra);
                // throwCrashException is not expected to return
                throw null;
            } else {
                chatErrorLive.postValue(new CodeMessage(errorEvent.error, errorEvent.extra));
            }
        } else if (event instanceof SetConfigEvent) {
            // Work for a config change is passed to DebugLog.launch with this model as the scope
            // instead of running inline.
            DebugLog.launch(this, null, null, new PttActivityViewModel$onESChatEvent$1(this, event, null), 3);
        } else if (event instanceof ChatEventSingletonThree) {
            // The stored crash file is deleted before observers hear that chat is connected.
            fatalCrashUseCase.deleteFatalCrashFile();

            chatConnectedLive.postValue(true);
        }
    }

    /**
     * Errors become chatErrorLive messages, both cancel events only set a flag, and call lifecycle
     * events become call states on callStateLive; other types are ignored.
     */
    void onCallManagerEvent(CallManagerEvent event) {
        if (event instanceof CallErrorEvent) {
            CallErrorEvent e = (CallErrorEvent) event;
            String msg = "call[" + e.callId + "] error: e=" + e.error + ", x=" + e.extra;
            Debugger.e("PAVM", msg);

            // The call id goes in front of the extra text; for call 7 with extra "busy" the
            // message text is "call[7] busy".
            this.chatErrorLive.postValue(new CodeMessage(e.error, "call[" + e.callId + "] " + e.extra));
        } else if (event instanceof AdhocCallCanceledEvent || event instanceof GroupCallCanceledEvent) {
            final String tag = "PAVM";

            Debugger.i(tag, "callCanceled setting callWasCanceled to true");

            // The old value is logged before it is overwritten, so the log shows whether an
            // earlier cancel had already set it.
            Debugger.i(tag, "callWasCanceled set " + callWasCanceled + " -> true");
            callWasCanceled = true;
        } else if (event instanceof CallIdleEvent) {
            callStateLive.postValue(CallIdleState.INSTANCE);
        } else if (event instanceof NewCallEvent) {
            callStateLive.postValue(new CallActiveState(((NewCallEvent) event).call));
        } else if (event instanceof CallConnectedEvent) {
            callStateLive.postValue(new CallConnectedState(((CallConnectedEvent) event).call));
        } else if (event instanceof CallHeldEvent) {
            callStateLive.postValue(new CallHeldState(((CallHeldEvent) event).call));
        } else if (event instanceof CallEndedEvent2) {
            callStateLive.postValue(CallEndedState.INSTANCE);
        }
    }

    /**
     * Errors and results each go to their own LiveData. The numeric code is kept alongside a
     * readable name looked up from ErrorCode or ListManagementResult.
     */
    void onListManagerEvent(ListManagerEvent event) {
        if (event instanceof ListManagerErrorEvent) {
            ListManagerErrorEvent e = (ListManagerErrorEvent) event;
            final String msg = "LM error e=" + ErrorCode.getName(e.error) + " extra=" + e.extra;
            Debugger.e("PAVM", msg);

            this.listErrorLive.postValue(new CodeMessage(e.error, e.extra));
        } else if (event instanceof ResultEvent) {
            ResultEvent e = (ResultEvent) event;
            final String msg = "LM result " + ListManagementResult.getName(e.result) + " (" + e.result + ")";
            Debugger.i("PAVM", msg);

            this.listResultLive.postValue(new CodeMessage(e.result, ListManagementResult.getName(e.result)));
        }
    }

    void onIntentEvent(IntentEvent event) {
        this.intentLive.postValue(event);
    }

    void handleApwFatalCrash(FatalState fatalState) {
        fatalCrashUseCase.sendFatalCrashForSupport(fatalState);
    }

    /**
     * Not read or written in this class.
     */
    public boolean wasStarted;

    public boolean wasStopped;

    public final CoroutineDispatchers dispatcher;

    /**
     * True from a registering setListening call until an unregistering one; it is what lets
     * setListening ignore repeat calls.
     */
    public boolean listenersRegistered;

    /**
     * Either cancel event sets this to true; this class never sets it back to false.
     */
    public boolean callWasCanceled;

    /**
     * Makes onReady post refreshSignal only on the first ready callback during this model's life.
     */
    public boolean requestNotified;

    /**
     * The handlers fill these with postValue, which is allowed from a background thread.
     */
    public final MutableLiveData chatConnectedLive;
    public final MutableLiveData chatErrorLive;
    public final MutableLiveData unusedLive;
    public final MutableLiveData listErrorLive;
    public final MutableLiveData listResultLive;
    public final SingleLiveEvent refreshSignal;
    /**
     * Starts as false; the constructor sets it before any observer can attach.
     */
    public final MutableLiveData busyLive;
    public final SingleLiveEvent stopSignal;
    public final SingleLiveEvent callStateLive;
    public final SingleLiveEvent cancelSignal;
    public final SingleLiveEvent stopRequestSignal;
    public final SingleLiveEvent resetSignal;
    public final MutableLiveData rawEventLive;
    public final MutableLiveData intentLive;
    /**
     * Holds the Job of each running collection so that setListening(false) can cancel them; it is
     * empty while listeners are not registered.
     */
    public final HashSet activeJobs;
    /** Who took part in the call that ended, for the tab screen to open their messages. */
    public final SingleLiveEvent<ParticipantsState> navToMessageListAfterCallEnds = new SingleLiveEvent<>();
    /** The tab to show, posted when a screen outside the tab bar asks for one. */
    public final SingleLiveEvent<Integer> navigateToTabEvents = new SingleLiveEvent<>();
    /** True while a screen outside the tabs is shown; the tab screen clears it when it resumes. */
    public final MutableLiveData<Boolean> offTabNavigation = new MutableLiveData<>(false);
    /** Set when the activity resumes onto a landscape screen other than the main one. */
    public boolean resumingNonMainLandscapeFrag;
    /** Set when an intent has already navigated, so the tab screen keeps the screen it shows. */
    public boolean intentNavEvent;

    /**
     * A new SupervisorJob is built on each call, joined to the main dispatcher. Coroutines started
     * in this scope run on the main thread, and one failing does not cancel the others. The
     * collection jobs are stopped one by one through activeJobs, not through a shared parent.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null));
    }

    /**
     * Undoes both steps the constructor took: it leaves the task queue and cancels the
     * collections.
     */
    @Override
    public final void onCleared() {
        Debugger.i("PAVM", "onCleared");
        this.showApwMng.apwTaskQueue.removeListener(this);
        this.setListening(false);
    }

    /**
     * stopRequestSignal is set on every ready callback, but refreshSignal is posted only the first
     * time.
     */
    @Override
    public final void onReady() {
        stopRequestSignal.setValue(Unit.INSTANCE);
        if (!requestNotified) {
            requestNotified = true;
            refreshSignal.postValue(true);
        }
    }

    /** Collects the flow in this model's scope, handing each value to the handler of that kind. */
    private Job collectInScope(Flow<?> flow, int kind) {
        // CoroutineStart.DEFAULT schedules the collection at once. The returned Job is the only
        // handle setListening has for stopping it.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(new PttActivityEventCollector(this, kind), continuation));
    }

    /**
     * Works only when the request changes the current state. Calling setListening(true) twice
     * starts the collections once; setListening(false) before any registration does nothing.
     */
    public final void setListening(final boolean listening) {
        final boolean shouldRegister = (listening) && !listenersRegistered;
        final boolean shouldUnregister = (!listening) && listenersRegistered;

        if (shouldRegister) {
            // The callback is keyed by this model's hashCode, the same key removeCallbacks uses
            // when unregistering.
            ServiceBindingManager.runWhenBound(this.hashCode(), Integer.MAX_VALUE, new PttActivityViewModel$registerListeners$1(this));

            // Each number must match the case for this source in PttActivityEventCollector.emit;
            // otherwise the cast there fails.
            activeJobs.add(collectInScope(eschatEventListener.getEvents(), 0));

            activeJobs.add(collectInScope(callManagerEventListener.eventFlow, 1));

            activeJobs.add(collectInScope(listManagerEventListener.eventFlow, 2));

            activeJobs.add(collectInScope(intentEventListener.eventFlow, 3));


            // Kind 4 has no case of its own, so it reaches the default branch, which handles fatal
            // states.
            activeJobs.add(collectInScope(fatalCrashUseCase.fatalState, 4));


            // The toggle's registered state follows the listeners in both branches.
            this.inCallScreenCsmToggle.setRegistered(true);
            listenersRegistered = true;
        } else if (shouldUnregister) {
            // Every job is cancelled before the set is cleared; clearing alone would drop the
            // handles while the collections kept posting.
            Iterator iterator = activeJobs.iterator();
            while (iterator.hasNext()) {
                Job job = (Job) iterator.next();
                job.cancel((java.util.concurrent.CancellationException) null);
            }

            activeJobs.clear();


            this.inCallScreenCsmToggle.setRegistered(false);
            ServiceBindingManager.removeCallbacks(this.hashCode());
            listenersRegistered = false;
        }
    }

    /**
     * Every field is assigned before setListening(true) runs, because registration reads the
     * listener and use-case fields. Calling it earlier would hit null fields.
     */
    public PttActivityViewModel(DefaultCalleeUseCase defaultCallee, ConfigurationUseCase commonUseCase, ConfigurationHolder configurationUseCase, ESChatEventListener eschatEventListener, CallManagerEventListener callManagerEventListener, ListManagerEventListener listManagerEventListener, IntentEventListener intentEventListener, ShowApwMng showApwMng, CoroutineDispatchers dispatcher, FatalCrashUseCase fatalCrashUseCase, InCallScreenCsmToggle inCallScreenCsmToggle) {
        super();

        this.chatConnectedLive = new MutableLiveData();
        this.chatErrorLive = new MutableLiveData();
        this.unusedLive = new MutableLiveData();
        this.listErrorLive = new MutableLiveData();
        this.listResultLive = new MutableLiveData();
        this.refreshSignal = new SingleLiveEvent();
        MutableLiveData busy = new MutableLiveData();
        busy.setValue(false);
        this.busyLive = busy;
        this.stopSignal = new SingleLiveEvent();
        this.callStateLive = new SingleLiveEvent();
        this.cancelSignal = new SingleLiveEvent();
        this.stopRequestSignal = new SingleLiveEvent();
        this.resetSignal = new SingleLiveEvent();
        this.rawEventLive = new MutableLiveData();
        this.intentLive = new MutableLiveData();

        this.activeJobs = new HashSet();

        this.defaultCallee = defaultCallee;
        this.commonUseCase = commonUseCase;
        this.configurationUseCase = configurationUseCase;
        this.eschatEventListener = eschatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.listManagerEventListener = listManagerEventListener;
        this.intentEventListener = intentEventListener;
        this.showApwMng = showApwMng;
        this.dispatcher = dispatcher;
        this.fatalCrashUseCase = fatalCrashUseCase;
        this.inCallScreenCsmToggle = inCallScreenCsmToggle;

        Debugger.i("PAVM", "init");

        showApwMng.apwTaskQueue.addListener(this);
        this.setListening(true);
    }

    public final DefaultCalleeUseCase defaultCallee;
    public final ConfigurationUseCase commonUseCase;
    public final ConfigurationHolder configurationUseCase;
    public final ShowApwMng showApwMng;
    public final FatalCrashUseCase fatalCrashUseCase;
    public final InCallScreenCsmToggle inCallScreenCsmToggle;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final ListManagerEventListener listManagerEventListener;
    public final IntentEventListener intentEventListener;
}
