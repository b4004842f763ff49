package app.autocall;

import app.call2.CallManagerHolder;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.AutoCallTesterConfig;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The call manager's automated call tester: off (DISABLED) or between its test calls
 * (INTER_CALL). AutoCallTask starts it from DISABLED while calls remain, restarting the call
 * counter, and stops it; the call event handler returns it to INTER_CALL when the tester's call
 * ends. A state is entered at once, or after a delay on the timer scheduler.
 */
public final class AutoCallController {
    public final TimerScheduler timers;
    public final CallManagerHolder owner;
    /** The tester's timings; the first call waits startupDelay milliseconds. */
    public final AutoCallTesterConfig config = new AutoCallTesterConfig();
    public AutoCallState state = AutoCallState.DISABLED;
    /** The test calls still to be made. */
    public int remainingCalls;
    /** The number of the current test call, from 0. */
    public int currentCall;
    /** The id of the group last picked in the group list; SetCurrentGroupTask records it. */
    public int currentGroupId;
    public final StateTimer stateTimer = new StateTimer();

    public AutoCallController(TimerScheduler timers, CallManagerHolder owner) {
        this.timers = timers;
        this.owner = owner;
    }

    /** Enters the state now; a state still waiting on the timer is dropped. */
    public final void setState(AutoCallState newState) {
        timers.cancel(stateTimer);
        Debugger.i("ACT", "setState " + state + " -> " + newState + " call=" + currentCall + " remaining=" + remainingCalls);
        state = newState;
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
