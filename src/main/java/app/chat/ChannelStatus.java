/*
 * Dwell timer with a small state machine. It begins in CREATED. start schedules expiryTask on the
 * core service timer and moves to DWELLING, and cancel removes that task and moves to PAUSE. Every
 * change goes through setState, which writes both the state field and stateFlow so collectors see
 * each transition. Scheduling and cancelling reach the timer only while ServiceBindingManager
 * reports a bound service with a binder and a core manager.
 */
package app.chat;

import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;

public final class ChannelStatus { // DwellTimer
    /**
     * The delay start hands to the timer. It is 0 until assigned, so it must be set before start
     * to get a non-zero dwell.
     */
    public long dwellTimeMillis;
    /**
     * Wall-clock time of the last successful start, read only by toString here.
     */
    public long startedAt;
    
    public DwellTimer.State state;
    
    /**
     * Mirrors state; setState writes both together.
     */
    public final MutableStateFlow<DwellTimer.State> stateFlow;
    public final TimerExpiryHandler expiryTask;
    public final kotlin.jvm.functions.Function1<ChannelStatus, ?> listener;

    public ChannelStatus(kotlin.jvm.functions.Function1<ChannelStatus, ?> listener) {
        this.listener = listener;
        // Assigns CREATED to state inside the call, so the field and the flow begin with the same
        // value.
        stateFlow = StateFlowKt.MutableStateFlow(state = DwellTimer.State.CREATED);
        expiryTask = new TimerExpiryHandler(6, this);
    }


    public final void cancel() {
        Debugger.v("DT", "cancel state=" + state.name());
        // An EXPIRED timer is left alone: it is neither cancelled nor moved to PAUSE.
        if (state != DwellTimer.State.EXPIRED) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager coreService = binder.service.coreManager;
                    if (coreService != null) {
                        coreService.timer.cancel(expiryTask);
                    }
                }
            }
            // Runs even when the service is unreachable and nothing was cancelled, so the state
            // becomes PAUSE in either case.
            setState(DwellTimer.State.PAUSE);
        }
    }

    public final void setState(DwellTimer.State state) {
        Debugger.v("DT", this.state + " -> " + state);
        this.state = state;
        stateFlow.setValue(state);
    }

    public final void start() {
        Debugger.v("DT", "start " + state.name());

        // Only PAUSE, EXPIRED and CREATED can start, so a DWELLING timer is never scheduled a
        // second time.
        switch (state) {
            case PAUSE:
            case EXPIRED:
            case CREATED:
                if(ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if(binder != null) {
                        CoreServiceManager coreService = binder.service.coreManager;
                        if(coreService != null) {
                            // Reached only after all three service lookups succeed. Otherwise
                            // start returns with state and startedAt unchanged.
                            startedAt = System.currentTimeMillis();
                            coreService.timer.schedule(expiryTask, dwellTimeMillis);
                            Debugger.v("DT", ("start state=" + state.name()));
                            setState(DwellTimer.State.DWELLING);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final String toString() {
        DwellTimer.State current = this.state;
        long started = this.startedAt;
        return "state=" + current + ",started=" + started + ",remaining=" + 0L;
    }
}
