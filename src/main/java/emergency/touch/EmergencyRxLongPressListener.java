/*
 * Same hold-to-act gesture for a received session, active only when the session's call is duplex.
 * On ACTION_DOWN or ACTION_MOVE it builds and posts a new DelayedActionTask for rxSession and the
 * emergency use case, delayed by holdTimeCancel, and keeps it in rxTimer. Any other action cancels
 * rxTimer through the bound service's core manager. Unlike EmergencyLongPressListener, it returns
 * events it cannot handle as not consumed.
 */
package emergency.touch;

import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;
import app.network.DelayedActionTask;

import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import android.view.MotionEvent;
import android.view.View;

public final class EmergencyRxLongPressListener implements View.OnTouchListener {

    public final ChatChannelItem rxSession;

    public final Configuration configuration;

    /**
     * Limits each hold to one task: set when a task is posted, and cleared on release or when the
     * gesture is rejected.
     */
    public boolean timerRunning;

    /**
     * Latest posted task, kept so that a later release can cancel it; null until the first press.
     */
    public DelayedActionTask rxTimer;

    public final EmergencyUseCase emergencyUseCase;

    public EmergencyRxLongPressListener(
            ChatChannelItem rxSession,
            Configuration configuration,
            EmergencyUseCase emergencyUseCase
    ) {
        this.rxSession = rxSession;
        this.configuration = configuration;
        this.emergencyUseCase = emergencyUseCase;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        Debugger.i("ERLPL", "EmergencyRxLongPressListener motion = " +
                (event != null ? event.getAction() : null));

        // configuration is read without a null check, so it and rxSession must be non-null when
        // the listener is built. A missing hold-time entry gives a wait of 0.
        int waitTime = configuration.emergencyCall != null &&
                configuration.emergencyCall.holdTimeCancel != null
                ? configuration.emergencyCall.holdTimeCancel.use : 0;

        EmergencyCall call = rxSession.call;
        // A session with no call counts as not duplex, so it never starts the timer.
        boolean isDuplex = (call != null) ? call.isDuplex() : false;

        Debugger.i("ERLPL",
                (v != null) + " " + (event != null)
                        + " " + timerRunning + " " + rxSession.getName()
                        + " " + waitTime + " " + rxSession.hasEmergency()
                        + " " + isDuplex
        );

        // Returning false leaves the event to other handlers.
        if (v == null || event == null || waitTime < 0 || !isDuplex) {
            this.timerRunning = false;
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (!timerRunning) {
                    emergencyUseCase.getClass();
                    // Each hold builds a new task, which is stored in rxTimer after posting so
                    // that the release branch cancels this instance.
                    final var emergencyRxTimerTask = new DelayedActionTask(rxSession, 4, emergencyUseCase);
                    ServiceBindingManager.INSTANCE.postTimerCallback(emergencyRxTimerTask, waitTime);
                    timerRunning = true;
                    rxTimer = emergencyRxTimerTask;
                    Debugger.i("ERLPL", "EmergencyRxLongPressListener START TIMER. " +
                            "Timer is Running = " + timerRunning);
                }
                ;
            }
            default -> {
                if (rxTimer != null) {
                    // The pending timer can only be cancelled while the service is bound.
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager manager = binder.service.coreManager;
                            if (manager != null) {
                                manager.timer.cancel(rxTimer);
                            }
                        }
                    }
                }
                timerRunning = false;

                Debugger.i("ERLPL", "EmergencyRxLongPressListener CANCEL TIMER. " +
                        "Timer is Running = " + timerRunning);
            }
        }
        return true;
    }
};
