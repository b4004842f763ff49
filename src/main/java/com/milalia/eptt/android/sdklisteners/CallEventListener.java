/*
 * Tracks the calls known to the call manager, attaches a VoiceQualityNotifier to each call's floor
 * control, and fans call events out to registered handlers and two shared flows. Calls that
 * already exist are registered during construction, and init launches the two coroutines built on
 * CallEventListenerSubCount and CallEventListenerNewCalls. dispatchEvent runs every handler
 * synchronously, then emits on eventFlow, and emits on changeFlow only for the focused call or
 * when no call is focused. focusedCall holds the focused call id and changes only through
 * setFocusedCall's checks. Every coroutine runs on the default dispatcher under one supervisor
 * job.
 */
package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.text.Checks;
import kotlin.collections.CollectionsKt;

import app.injection.ServiceBindingManager;

import app.call2.CallInstance;

import dispatch.CoroutineDispatchers;

import app.events.EmergencyCallEvent;

import app.events.StateChangeEvent2;


import app.listeners.VoiceQualityNotifier;

import app.voice.LogHelper;

import app.messagedb.TimerScheduler;

import app.network.CallUseCase;

import com.milalia.eptt.android.reason.SetFocusedCallReason;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.CallCollector;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import com.milalia.eptt.android.service.EmergencyCall;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CallEventListener implements CoroutineScope {

    public final CallUseCase callManagerUseCase;
    public final CallManagerEventListener callManagerEventListener;
    public final MutableSharedFlow eventFlow;
    public final MutableSharedFlow changeFlow;
    /**
     * Maps a call id to the VoiceQualityNotifier that onNewCall created for it; a second onNewCall
     * for the same id replaces the entry.
     */
    public final ConcurrentHashMap callListeners;
    /**
     * Holds the handlers that dispatchEvent invokes synchronously; it iterates a copy of the
     * values, so handlers added or removed during a pass do not disturb the loop.
     */
    public final ConcurrentHashMap handlers;
    public final CoroutineDispatchers dispatcher;

    // Index of the focused call, -1 when no call is focused
    public final MutableStateFlow focusedCall = StateFlowKt.MutableStateFlow(-1);
    /**
     * Parent of every coroutine this scope launches. Because it is a supervisor, one child's
     * failure does not cancel its siblings. Field initializers run before the constructor body, so
     * the job exists by the time init launches anything.
     */
    private final Job supervisorJob = SupervisorKt.SupervisorJob(null);

    public CallEventListener(CallUseCase callManagerUseCase,
                      CallManagerEventListener callManagerEventListener,
                      CoroutineDispatchers dispatcher) {
        super();
        Checks.checkNotNullParameter("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNullParameter("callManagerEventListener", callManagerEventListener);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.callManagerUseCase = callManagerUseCase;
        this.callManagerEventListener = callManagerEventListener;
        this.dispatcher = dispatcher;
        this.handlers = new ConcurrentHashMap();
        // No replay and no buffer: emit suspends until every current subscriber has taken the
        // event, and an event emitted while nobody collects is dropped.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.changeFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.callListeners = new ConcurrentHashMap(4);
        // init must come after every field is assigned, because it registers existing calls and
        // launches coroutines that are given this listener.
        this.init();
    }

    private void init() {
        HashSet set = new HashSet<>();
        TimerScheduler.logInfo("CEL", "init");
        this.addExistingCalls();
        ServiceBindingManager manager = ServiceBindingManager.INSTANCE;
        ServiceBindingManager.runWhenBound(this.hashCode(), 0, new CallEventListener$1(this));
        if (set.isEmpty()) {
            // Both coroutines are launched in this scope with this listener, so they share the
            // supervisor job.
            set.add(DebugLog.launch(this, null, null, (scope, c) -> new CallEventListenerSubCount(this).run(c), 3));
            set.add(DebugLog.launch(this, null, null, (scope, c) -> new CallEventListenerNewCalls(this).run(c), 3));
        }

    }

    public final void dispatchEvent(CallEvent event) {
        Debugger.v("CEL", "dispatchEvent=" + event.getName() + " subCount=" + this.eventFlow.getSubscriptionCount().getValue());

        Collection values = this.handlers.values();
        // The handlers run on the caller's thread before any flow emission.
        for (EventHandler handler : (List<EventHandler>) CollectionsKt.toList(values)) {
            TimerScheduler.logInfo("CEL", "dispatchEvent=" + event.getName() + " -> handler=" + handler.name);
            handler.callback.invoke(event);
        }

        // Each emission runs in its own launched coroutine, so dispatchEvent returns without
        // waiting for slow subscribers.
        DebugLog.launch(this, null, null, (scope, c) -> this.eventFlow.emit(event, c), 3);
        // Example: with focusedCall 3, an event for call 5 reaches only eventFlow and an event for
        // call 3 reaches both flows; with focusedCall -1, every event reaches both.
        if (((Number) this.focusedCall.getValue()).intValue() == -1 || ((Number) this.focusedCall.getValue()).intValue() == event.getCall().getId()) {
            DebugLog.launch(this, null, null, (scope, c) -> this.changeFlow.emit(event, c), 3);
        }

    }

    public final void addExistingCalls() {
        this.callManagerUseCase.getClass();
        CallCollector[] calls = CallUseCase.getCalls();
        // A null array means there are no calls. Each element is cast to EmergencyCall, so any
        // other CallCollector type throws ClassCastException.
        if (calls != null) {
            for (CallCollector call : calls) {
                TimerScheduler.logInfo("CEL", "call found i=" + call.getId());
                this.onNewCall((EmergencyCall) call);
            }
        }

    }

    public final void onNewCall(EmergencyCall call) {
        Checks.checkNotNullParameter("call", call);
        TimerScheduler.logInfo("CEL", "onNewCallEvent index=" + call.getId());
        Debugger.s("CEL", "onNewCallEvent new call title=" + call.getTitle() + " callIndex=" + call.getId() + " isMO=" + call.isMuted());
        int callId = call.getId();
        VoiceQualityNotifier notifier = new VoiceQualityNotifier(this, call);
        this.callListeners.put(callId, notifier);
        CallEventDispatcher floorControl = call.floorControl;
        floorControl.getClass();
        Debugger.v("CallO", "hasListener, value=" + notifier);
        // The notifier is added only if floor control does not already hold it, and the call's
        // current state is then pushed to it.
        if (!floorControl.listeners.containsItem(notifier)) {
            CallEventDispatcher callControl = call.floorControl;
            callControl.getClass();
            Debugger.v("CallO", "addListener, priority=0 value=" + notifier);
            callControl.listeners.addItem(notifier);
            int level = callControl.call.getLevel();
            // A nonzero level is sent as a StateChangeEvent2; level 0 sends nothing.
            if (level != 0) {
                notifier.listener.dispatchEvent(new StateChangeEvent2(level, notifier.call));
            }

            if (callControl.call.isRecording()) {
                notifier.listener.dispatchEvent(new EmergencyCallEvent(notifier.call, callControl.call.isDuplex()));
            }

            int number = callControl.call.getNumber();
            Participant participant = callControl.call.getActiveParticipant();
            CallInstance callState = callControl.call.callState;
            String tName;
            synchronized (callState) {
                tName = callState.currentTalkerName;
            }
            // Number 2 sends only the talker index, or -1 when there is no active participant.
            // Number 3 with a participant sends the full talker, with flags telling whether the
            // manager's selected rx and tx calls are this call. Any other number sends nothing.
            if (number == 2) {
                notifier.updateTalkerIndex(participant != null ? participant.index : -1);
            } else if (number == 3 && participant != null) {
                EmergencyCallManager callManager = callControl.callManager;
                boolean isRx = callManager.selectedRxCall == callControl.call;
                boolean isTx = callManager.selectedTxCall == callControl.call;
                notifier.updateTalker(participant, false, tName, isRx, isTx);
            }
        }

    }

    public final void setFocusedCall(int callId, SetFocusedCallReason reason) {
        Checks.checkNotNullParameter("reason", reason);
        MutableStateFlow focused = this.focusedCall;
        Object previous = focused.getValue();
        int code = reason.getCode();
        Debugger.i("CEL", "setFocusedCall " + previous + " -> " + callId + " (r=" + code + ")");
        // For the same id, nothing happens beyond the log line. Otherwise the id is looked up: -1
        // always clears the focus, and an id with no matching call leaves the focus unchanged, so
        // with focus 2, setFocusedCall(7) and no call 7, the focus stays 2.
        if (((Number) focused.getValue()).intValue() != callId) {
            this.callManagerUseCase.getClass();
            CallCollector useCase = CallUseCase.getCallById(callId);
            boolean found = useCase != null;
            String title = LogHelper.concatSensitive("t=", useCase != null ? useCase.getTitle() : null);
            LogHelper.appendLogString(LogHelper.newBuilderIntBool("setFocusedCall i=", callId, " call=", found, " "), title, "CEL");
            if (callId == -1 || useCase != null) {
                focused.setValue(callId);
            }
        }

    }

    /** The events as subscribers read them. */
    public final kotlinx.coroutines.flow.SharedFlow<CallEvent> getEvents() {
        return this.eventFlow;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The dispatcher field is only null-checked; work runs on Dispatchers.Default joined to
        // the shared supervisorJob.
        this.dispatcher.getClass();
        return Dispatchers.getDefault().plus(this.supervisorJob);
    }

    /**
     * The call widget's status (title source, call count, background) as emitCallStatusEvent
     * publishes it; a new collector gets the latest one.
     */
    public final MutableSharedFlow<app.chat.CallStatusEvent> callStatusFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    /**
     * Publishes the call widget's status for the call (null: none) on callStatusFlow: the call's
     * group names it (a call without a group is named by its participants), the call count is the
     * manager's, and the background is Emergency for an emergency call, Granted or WaitingForFloor
     * while a half-duplex call holds or waits for the floor (noDuplicate), else Idle.
     */
    public final Object emitCallStatusEvent(CallEvent event, EmergencyCall call, int id, boolean noDuplicate,
            boolean duplex, boolean s2c, boolean isRecording, String reason,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The emergency check wins over the floor check. Floor state 2 gives Granted and any other
        // state gives WaitingForFloor. Example: a non-emergency call with noDuplicate true and
        // floor state 1 gives WaitingForFloor, and the same call with noDuplicate false gives
        // Idle.
        com.milalia.eptt.android.model.CallWidgetBackground background;
        if (call != null && call.isEmergency()) {
            background = com.milalia.eptt.android.model.CallWidgetBackground.Emergency;
        } else if (call != null && noDuplicate) {
            background = call.getFloorState() == 2
                    ? com.milalia.eptt.android.model.CallWidgetBackground.Granted
                    : com.milalia.eptt.android.model.CallWidgetBackground.WaitingForFloor;
        } else {
            background = com.milalia.eptt.android.model.CallWidgetBackground.Idle;
        }
        com.milalia.eptt.core.common.GroupList.Entry group = call != null ? call.getGroupEntry() : null;
        // A null call yields a ChannelEvent with a null group.
        app.util.UiEvent tx = (call == null || group != null) ? new app.chat.ChannelEvent(group) : new app.chat.CallEvent2(call);
        // duplex, s2c and isRecording are used only in this log line.
        Debugger.v("CEL", "emitCallStatusEvent i=" + id + " event=" + (event != null ? event.getName() : null)
                + " duplex=" + duplex + " s2c=" + s2c + " rec=" + isRecording + " reason=" + reason);
        this.callManagerUseCase.getClass();
        // The call count is read from CallUseCase at emit time, not from the call passed in. The
        // result of the suspending emit is returned through the caller's continuation.
        return this.callStatusFlow.emit(new app.chat.CallStatusEvent(id, tx, CallUseCase.getCallCount(), background, reason), continuation);
    }
}
