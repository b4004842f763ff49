package app.autocall;

import app.call2.CallActionTask;
import app.call2.CallActionTask2;
import app.call2.CallInstance;
import app.call2.CallManager;
import app.call2.CallManagerHolder;
import app.call2.DeferredAction;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.AutoCallTesterConfig;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The call manager's automated call tester: off (DISABLED), between its test calls (INTER_CALL),
 * holding the floor for a voice burst (TALK_BURST) or between two bursts (INTER_BURST). Each test
 * call goes to the group last picked, placed as a PTT press places one, and once it is up carries
 * burstsPerCall bursts: press, talk recordTimeout ms, release, wait interBurstDelay ms; then the
 * call is ended and the next one follows interCallTimeout ms later. AutoCallTask starts it from
 * DISABLED while presses remain, restarting the call counter, and stops it; the call event handler
 * returns it to INTER_CALL when the tester's call ends. A state is entered at once, or after a
 * delay on the timer scheduler, and each one entered is reported to the tester screen.
 */
public final class AutoCallController {
    public final TimerScheduler timers;
    public final CallManagerHolder owner;
    /** The tester's timings; the first call waits startupDelay milliseconds. */
    public final AutoCallTesterConfig config = new AutoCallTesterConfig();
    public AutoCallState state = AutoCallState.DISABLED;
    /** The PTT presses (voice bursts) still to be made in the current test call. */
    public int remainingCalls;
    /** The test calls placed since the tester started. */
    public int currentCall;
    /** The id of the group last picked in the group list; SetCurrentGroupTask records it. */
    public int currentGroupId;
    public final StateTimer stateTimer = new StateTimer();

    public AutoCallController(TimerScheduler timers, CallManagerHolder owner) {
        this.timers = timers;
        this.owner = owner;
    }

    /** Enters the state now and does its step; a state still waiting on the timer is dropped. */
    public final void setState(AutoCallState newState) {
        timers.cancel(stateTimer);
        Debugger.i("ACT", "setState " + state + " -> " + newState + " call=" + currentCall + " remaining=" + remainingCalls);
        state = newState;
        CallManager calls = owner.manager;
        if (calls.serviceCallback != null) {
            calls.serviceCallback.autoCallStateChanged(newState);
        }
        CallInstance call = calls.pendingCall;
        switch (newState) {
            case DISABLED:
                // A stopped tester lets go of its call and invite, so their end does not start it
                // again.
                calls.pendingCall = null;
                calls.pendingGroupCall = null;
                break;
            case INTER_CALL:
                calls.pendingGroupCall = null;
                remainingCalls = config.burstsPerCall;
                scheduleState(AutoCallState.TALK_BURST, currentCall == 0 ? 0 : config.interCallTimeout);
                break;
            case TALK_BURST:
                if (call != null) {
                    // A press in the tester's call asks for the floor, as EmergencyCall.requestFloor
                    // does for the PTT key.
                    call.taskRunner.enqueue(new DeferredAction(call));
                    remainingCalls--;
                    scheduleState(AutoCallState.INTER_BURST, config.recordTimeout);
                } else if (calls.pendingGroupCall == null) {
                    // With no call yet, the call to the group is placed, as SelectGroupTask does for
                    // the PTT key; its trying message links it to the tester (pendingCall), and the
                    // first burst follows the floor idle time later.
                    calls.pendingGroupCall = calls.startGroupCall(currentGroupId, false);
                    currentCall++;
                    scheduleState(AutoCallState.TALK_BURST, config.interBurstDelay);
                } else {
                    // The call never came up: the next one after the delay between calls.
                    setState(AutoCallState.INTER_CALL);
                }
                break;
            case INTER_BURST:
                call.taskRunner.enqueue(new CallActionTask2(call, 1));
                if (remainingCalls > 0) {
                    scheduleState(AutoCallState.TALK_BURST, config.interBurstDelay);
                } else {
                    // Released and ended (reason 2, the user's): the call's end returns to INTER_CALL.
                    call.taskRunner.enqueue(new CallActionTask(2, 0, call));
                }
                break;
        }
    }

    /** Enters the state after delay milliseconds; a later schedule or setState replaces it. */
    public final void scheduleState(AutoCallState newState, long delay) {
        Debugger.i("ACT", "scheduleState " + newState + " in " + delay + " ms");
        stateTimer.next = newState;
        timers.schedule(stateTimer, delay);
    }

    /** The timer that enters the scheduled state. */
    public final class StateTimer extends NamedTimer {
        public AutoCallState next = AutoCallState.DISABLED;

        public StateTimer() {
            name = "AutoCallStateTimer";
        }

        @Override
        public void expired() {
            setState(next);
        }
    }

    /** The tester's timings, as the auto-call screen writes and logs them. */
    public final AutoCallTesterConfig getTesterConfig() {
        return config;
    }
}
