/*
 * Drives the push-to-talk button: it keeps the current floor state in a MutableStateFlow, turns
 * SDK call events into new states, and maps a state to a PttButtonUiState for display. The
 * constructor launches three collectors through DebugLog.launch, one per event listener. It also
 * registers a MultiCallPttButtonHandler, whose onEnable can launch a fourth into job. Every state
 * change passes through emitState, which drops updates while csCallActive is set. emitIdle,
 * emitTaken and emitCurrentState build states, while onPress and setSelectionType move the state
 * on user action. getUiState reads csCallActive, selectionType, feature 23, the transmit channel
 * and the current view to choose the look.
 */
package com.milalia.eptt.android.pttbutton;

import app.text.Checks;

import app.util.DebugLog;

import callstate.CallEventCollector;
import callstate.FloorTakenState;
import callstate.IdleState;
import callstate.ListeningState;
import callstate.ReleasedState;
import callstate.StandbyState;

import app.call2.CallInstance;
import app.call2.CallSession;


import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import dispatch.CoroutineDispatchers;

import kotlinx.coroutines.flow.StateFlowKt;

import app.injection.ServiceBindingManager;

import app.keystore.StringUtil;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.voice.LogHelper;

import kotlinx.coroutines.CoroutineDispatcher;


import app.strings.StringConcat;

import kotlin.Unit;

import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import app.view.state.CallDetailViewState;

public final class PttButtonUseCase implements CoroutineScope {

    public final ConfigurationUseCase commonUseCase;
    public final CallUseCase callManagerUseCase;
    public final ChannelListUseCase channelListUseCase;
    public final AppViewStateManager viewStateManager;
    public final ESChatEventListener eschatEventListener;

    public final CallManagerEventListener eschatCallManagerEventListener;
    public final CallEventListener callEventListener;
    public final CoroutineDispatchers dispatchers;

    /**
     * Read by emitIdle whenever it builds an IdleState, so the idle look follows the latest
     * selection; it starts as NONE.
     */
    public EntrySelectionType selectionType;
    /**
     * Seeded with an IdleState for NONE, so the UI always has a value to render before any event
     * arrives.
     */
    public final MutableStateFlow<CallFloorState> stateFlow;
    /**
     * While true, emitState ignores every update and getUiState answers GREY_CS_CALL whatever the
     * state.
     */
    public boolean csCallActive;
    /**
     * Set by MultiCallPttButtonHandler.onEnable; a non-null value stops that method from launching
     * a second eventFlow collector.
     */
    public Job job;

    public PttButtonUseCase(

        ConfigurationUseCase commonUseCase,
        CallUseCase callManagerUseCase,
        ChannelListUseCase channelListUseCase,
        AppViewStateManager viewStateManager,
        ESChatEventListener eschatEventListener,
        CallManagerEventListener eschatCallManagerEventListener,
        CallEventListener callEventListener,
        CoroutineDispatchers dispatchers
    ) {
        // Every dependency is checked for null before any field is stored.
        Checks.checkNotNull("commonUseCase", commonUseCase);
        Checks.checkNotNull("callManagerUseCase", callManagerUseCase);
        Checks.checkNotNull("channelListUseCase", channelListUseCase);
        Checks.checkNotNull("viewStateManager", viewStateManager);
        Checks.checkNotNull("eschatEventListener", eschatEventListener);
        Checks.checkNotNull("eschatCallManagerEventListener", eschatCallManagerEventListener);
        Checks.checkNotNull("callEventListener", callEventListener);
        Checks.checkNotNull("dispatchers", dispatchers);
        this.commonUseCase = commonUseCase;
        this.callManagerUseCase = callManagerUseCase;
        this.channelListUseCase = channelListUseCase;
        this.viewStateManager = viewStateManager;
        this.eschatEventListener = eschatEventListener;
        this.eschatCallManagerEventListener = eschatCallManagerEventListener;
        this.callEventListener = callEventListener;
        this.dispatchers = dispatchers;
        // The initial IdleState uses the same NONE value as selectionType, so the field and the
        // flow agree from the start.
        EntrySelectionType entrySelectionType = EntrySelectionType.NONE;
        this.selectionType = entrySelectionType;
        this.stateFlow = StateFlowKt.MutableStateFlow(new IdleState(entrySelectionType, CallUseCase.isSpeakerphoneOn()));
        // Each collector gets this object and its own tag, 2, 1 and 0, one per listener. Tag 0 is
        // also given to callEventListener.eventFlow in MultiCallPttButtonHandler.
        DebugLog.launch(this, null, null, (scope, c) -> eschatEventListener.getEvents().collect(new CallEventCollector(this, 2), c), 3);
        DebugLog.launch(this, null, null, (scope, c) -> eschatCallManagerEventListener.getEvents().collect(new CallEventCollector(this, 1), c), 3);
        DebugLog.launch(this, null, null, (scope, c) -> callEventListener.changeFlow.collect(new CallEventCollector(this, 0), c), 3);

        // The handler is only added to the pending list here; the eventFlow collector starts when
        // its onEnable runs and job is still null.
        eschatEventListener.getPendingCallbacks().add(new MultiCallPttButtonHandler(this));
    }

    /**
     * Applies defaults from mask before doing the same log and emit as emitTaken. mask & 1 resets
     * release to false, and mask & 2 resets pressable to false. Example: mask 2 with pressable
     * true still emits a pressable of false.
     */
    public static void emitTaken$default(PttButtonUseCase pttButtonUseCase, boolean release, boolean pressable, String reason, int mask) {
        if ((mask & 1) != 0) {
            release = false;
        }
        if ((mask & 2) != 0) {
            pressable = false;
        }
        // getClass makes a null use case fail here, before anything is logged or emitted.
        pttButtonUseCase.getClass();
        Debugger.i("PBUC", "emitTaken release=" + release + " r=" + reason);
        pttButtonUseCase.emitState(new FloorTakenState(release, pressable));
    }

    /**
     * The floor is taken; [release] shows the release variant, [pressable] lets the button still be
     * pressed.
     */
    public final void emitTaken(boolean release, boolean pressable, String reason) {
        Debugger.i("PBUC", "emitTaken release=" + release + " r=" + reason);
        emitState(new FloorTakenState(release, pressable));
    }

    /**
     * Maps a call's floor state number onto a CallFloorState. With no call, it falls back to idle.
     */
    public final void emitCurrentState(EmergencyCall emergencyCall) {
        boolean override = true;
        LogHelper.logInfoBool("emitCurrentState ", emergencyCall != null, "PBUC");
        Unit unit = null;
        // A null call skips this block and leaves unit null, which triggers the idle emit below.
        // Codes other than 0, 1, 2, 3 and 5 emit nothing.
        if (emergencyCall != null) {
            String tag = "PBUC";
            Debugger.i(tag, "emitCurrentCallState i=" + emergencyCall.getId() + " floorState=" + emergencyCall.getNumber());
            // Floor state codes: 0 idle, 1 and 5 waiting, 2 granted, 3 taken.
            int number = emergencyCall.getNumber();
            if (number != 0) {
                if (number != 1) {
                    if (number == 2) {
                        Debugger.i(tag, "emitGrant");
                        // ReleasedState stands for a granted floor here; getUiState turns it into
                        // FLOOR_GRANTED.
                        emitState(ReleasedState.INSTANCE);
                    } else if (number != 3) {
                        // Codes such as 4 or 6 fail both checks and leave the current state
                        // unchanged.
                        if (number == 5) {
                            Debugger.i(tag, "emitWait");
                            emitState(ListeningState.INSTANCE);
                        }
                    } else {
                        // The release variant is shown only when the call has session data with
                        // override set. The session is read while holding the call instance's
                        // lock.
                        CallInstance callInstance = emergencyCall.callState;
                        boolean release;
                        synchronized (callInstance) {
                            CallSession callSession = callInstance.callData;
                            release = callSession != null && callSession.override;
                        }
                        // Reads the same override flag again under the lock, this time only to put
                        // it in the log reason.
                        CallInstance callInstance2 = emergencyCall.callState;
                        synchronized (callInstance2) {
                            CallSession callSession2 = callInstance2.callData;
                            if (callSession2 == null || !callSession2.override) {
                                override = false;
                            }
                        }
                        // Mask 2 forces pressable to false, so a taken call shows
                        // FLOOR_TAKEN_RELEASE or FLOOR_TAKEN, never the pressable variant.
                        emitTaken$default(this, release, false, "call in taken state override=" + override, 2);
                    }
                } else {
                    Debugger.i(tag, "emitWait");
                    emitState(ListeningState.INSTANCE);
                }
            } else {
                emitIdle("call in idle state");
            }
            unit = Unit.INSTANCE;
        }
        // Reached only for a null call, since every non-null path sets unit.
        if (unit == null) {
            emitIdle("release while waiting for floor");
        }
    }

    /**
     * Builds an IdleState from the current selectionType and CallUseCase.isSpeakerphoneOn, which
     * is logged and used as the in-call flag. Like every emit, it has no effect while csCallActive
     * is set.
     */
    public final void emitIdle(String reason) {
        boolean csCallActive = this.csCallActive;
        String name = this.selectionType.name();
        // getClass only forces a null check on callManagerUseCase; the in-call query itself is
        // static.
        this.callManagerUseCase.getClass();
        Debugger.i("PBUC", "emitIdle csCallActive=" + csCallActive + ",  selectionType=" + name + ", inCall=" + CallUseCase.isSpeakerphoneOn() + " r=" + reason);
        emitState(new IdleState(this.selectionType, CallUseCase.isSpeakerphoneOn()));
    }

    /**
     * Chooses the button look for a state. csCallActive overrides every state, and a state of an
     * unknown type throws NoWhenBranchMatchedException.
     */
    public final PttButtonUiState getUiState(CallFloorState callFloorState) {
        PttButtonUiState pttButtonUiState;
        Checks.checkNotNull("state", callFloorState);
        Debugger.i("PBUC", "getUiState state=" + callFloorState);
        if (this.csCallActive) {
            pttButtonUiState = PttButtonUiState.GREY_CS_CALL;
        } else if (Checks.areEqual(callFloorState, StandbyState.INSTANCE)) {
            // Standby shares the grey call look with an active CS call.
            pttButtonUiState = PttButtonUiState.GREY_CS_CALL;
        } else if (Checks.areEqual(callFloorState, ReleasedState.INSTANCE)) {
            pttButtonUiState = PttButtonUiState.FLOOR_GRANTED;
        } else if (callFloorState instanceof FloorTakenState) {
            FloorTakenState floorTakenState = (FloorTakenState) callFloorState;
            // release takes priority over pressable: FloorTakenState(true, true) still gives
            // FLOOR_TAKEN_RELEASE.
            pttButtonUiState = floorTakenState.release ? PttButtonUiState.FLOOR_TAKEN_RELEASE : floorTakenState.pressable ? PttButtonUiState.FLOOR_TAKEN_PRESSABLE : PttButtonUiState.FLOOR_TAKEN;
        } else if (callFloorState instanceof IdleState) {
            IdleState idleState = (IdleState) callFloorState;
            boolean inCall = idleState.inCall;
            EntrySelectionType entrySelectionType = idleState.type;
            // During a call, this branch applies when feature 23 is off or the call detail view is
            // current. Otherwise the type mapping below is used even though a call is up.
            if (inCall && (!this.commonUseCase.isFeatureEnabled(23) || Checks.areEqual(this.viewStateManager.currentState, CallDetailViewState.instance))) {
                // During a call, only LISTEN_ONLY changes the look; every other type shows push to
                // talk.
                switch (entrySelectionType) {
                    case LISTEN_ONLY:
                        pttButtonUiState = PttButtonUiState.GREY_LISTEN_ONLY;
                        break;
                    default:
                        // In this branch, feature 23 being on means the call detail view is
                        // current. There, a missing transmit channel greys the button.
                        if (this.commonUseCase.isFeatureEnabled(23) && !this.channelListUseCase.getHasTxChannel()) {
                            pttButtonUiState = PttButtonUiState.GREY_PUSH_TO_TALK;
                        } else {
                            pttButtonUiState = PttButtonUiState.GREEN_PUSH_TO_TALK;
                        }
                        break;
                }
            } else {
                Debugger.i("PBUC", "getUiState type=" + entrySelectionType + " inCall=" + inCall);
                // Example: REMOTE outside a call gives GREEN_PUSH_TO_ALERT. NONE gives
                // GREY_PUSH_TO_TALK, which isPressable rejects.
                switch (entrySelectionType) {
                    case LISTEN_ONLY:
                        pttButtonUiState = PttButtonUiState.PUSH_TO_LISTEN;
                        break;
                    case ADHOC:
                    case ALERT:
                    case GROUP:
                        pttButtonUiState = PttButtonUiState.GREEN_PUSH_TO_TALK;
                        break;
                    case REMOTE:
                        pttButtonUiState = PttButtonUiState.GREEN_PUSH_TO_ALERT;
                        break;
                    case NONE:
                        pttButtonUiState = PttButtonUiState.GREY_PUSH_TO_TALK;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        } else {
            // ListeningState is the only type left; any other CallFloorState subclass throws.
            if (!Checks.areEqual(callFloorState, ListeningState.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            pttButtonUiState = PttButtonUiState.WAITING;
        }
        LogHelper.logInfoStrings("getUiState pttButtonUiState=", pttButtonUiState.name(), "PBUC");
        return pttButtonUiState;
    }

    /**
     * Handles a press: it tells the core service when one is bound, then moves the state on. A
     * taken floor becomes the release variant, and an idle state with a pressable look becomes
     * ListeningState. Granted, waiting and standby states stay as they are.
     */
    public final void onPress() {
        MutableStateFlow mutableStateFlowHolder = this.stateFlow;
        Debugger.i("PBUC", "press state=" + mutableStateFlowHolder.getValue());
        // The platform hears of the press only when the service is bound and both the binder and
        // the core manager exist. The state update below runs either way.
        if (ServiceBindingManager.bound) {
            ServiceBinder serviceBinder = ServiceBindingManager.binder;
            if (serviceBinder != null) {
                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                if (coreServiceManager != null) {
                    coreServiceManager.platformRegistry.pttKeyPressed(4, true, true, false);
                }
            }
        }
        // Mask 2 forces pressable to false, so pressing while the floor is taken always shows
        // FLOOR_TAKEN_RELEASE.
        if (mutableStateFlowHolder.getValue() instanceof FloorTakenState) {
            emitTaken$default(this, true, false, "press", 2);
            return;
        }
        Object value = mutableStateFlowHolder.getValue();
        // Any non-idle value becomes null, so the cast below cannot fail.
        if (!(value instanceof IdleState)) {
            value = null;
        }
        IdleState idleState = (IdleState) value;
        if (idleState != null && isPressable(idleState)) {
            Debugger.i("PBUC", "emitWait");
            emitState(ListeningState.INSTANCE);
        }
    }

    /**
     * Whether a press in this idle state asks for the floor: the button it shows is a green (push
     * to talk or alert) or push-to-listen one, not a greyed-out one.
     */
    private boolean isPressable(IdleState idleState) {
        // Goes through getUiState, so an active CS call, a NONE selection or a missing transmit
        // channel in the call detail view make the press do nothing.
        PttButtonUiState uiState = getUiState(idleState);
        return uiState == PttButtonUiState.GREEN_PUSH_TO_TALK || uiState == PttButtonUiState.GREEN_PUSH_TO_ALERT
                || uiState == PttButtonUiState.PUSH_TO_LISTEN;
    }

    /**
     * Setting the type it already holds does nothing, not even logging.
     */
    public final void setSelectionType(EntrySelectionType entrySelectionType) {
        Checks.checkNotNull("value", entrySelectionType);
        EntrySelectionType entrySelectionType2 = this.selectionType;
        if (entrySelectionType2 != entrySelectionType) {
            String name2 = entrySelectionType2.name();
            String name3 = entrySelectionType.name();
            this.callManagerUseCase.getClass();
            boolean inCall = CallUseCase.isSpeakerphoneOn();
            ConfigurationUseCase configurationUseCase = this.commonUseCase;
            boolean featureEnabled = configurationUseCase.isFeatureEnabled(23);
            EmergencyCall[] calls = CallUseCase.getCalls();
            // bool stays null when getCalls returns null. It becomes TRUE when every call has
            // floor number 0, and false at the first non-zero number. It is only logged.
            Boolean bool = null;
            if (calls != null) {
                int length = calls.length;
                Boolean bool2 = Boolean.TRUE;
                for (int index = 0; index < length; index++) {
                    if (calls[index].getNumber() != 0) {
                        bool2 = false;
                        break;
                    }
                }
                bool = bool2;
            }
            StringBuilder builder = StringConcat.builderOf("selectionType: ", name2, " -> ", name3, " inCall=");
            LogHelper.appendBools(builder, inCall, ",channel=", featureEnabled, ",idle=");
            Debugger.i("PBUC", builder.append(bool).toString());
            // The new type is stored before the idle check, so even when no idle is emitted, the
            // next emitIdle uses it.
            this.selectionType = entrySelectionType;
            // While in a call with the feature on, only emit idle when every call is idle.
            if (configurationUseCase.isFeatureEnabled(23) && CallUseCase.isSpeakerphoneOn()) {
                EmergencyCall[] currentCalls = CallUseCase.getCalls();
                // A null call list counts as not idle, so no idle state is emitted.
                if (currentCalls == null) {
                    return;
                }
                // Example: calls with numbers 0 and 3 return at the second call and keep the
                // current state. Calls with numbers 0 and 0 fall through to emitIdle.
                for (int index = 0; index < currentCalls.length; index++) {
                    if (currentCalls[index].getNumber() != 0) {
                        return;
                    }
                }
            }
            // Reached when feature 23 is off, no call is up, or every call is idle.
            emitIdle("selection type");
        }
    }

    /**
     * Single gate for all state changes. While csCallActive is true, every update is dropped and
     * the flow keeps the value it held when the flag was set.
     */
    public final void emitState(CallFloorState callFloorState) {
        if (this.csCallActive) {
            return;
        }
        // MutableStateFlow does not notify collectors when the new value equals the current one.
        // Re-emitting a singleton such as ListeningState.INSTANCE therefore changes nothing.
        this.stateFlow.setValue(callFloorState);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        this.dispatchers.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Every coroutine in this scope gets the main dispatcher combined with
        // StringUtil.defaultContext(). A new context is built on each call.
        return Dispatchers.getMain().plus(StringUtil.defaultContext());
    }
}
