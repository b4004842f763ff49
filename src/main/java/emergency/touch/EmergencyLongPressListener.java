/*
 * Turns a held press on a view into a delayed emergency action. On ACTION_DOWN or ACTION_MOVE it
 * posts the use case's emergencyCallTimer once, delayed by a hold time from the current
 * configuration. Any other action cancels that timer through the bound service's core manager and
 * clears timerRunning. The hold time is chosen on each event from the call and offline state, and
 * every event is reported as consumed.
 */
package emergency.touch;

import app.config.ConfigManager;
import app.injection.ServiceBindingManager;
import app.network.CallUseCase;
import app.text.Checks;

import com.milalia.eptt.android.domain.emergency.EmergencyTimerTask;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import android.view.MotionEvent;
import android.view.View;

public final class EmergencyLongPressListener implements View.OnTouchListener {

    public final EmergencyUseCase emergencyUseCase;

    public final ConfigManager configManager;

    public final CallUseCase callManagerUseCase;

    /**
     * Set once the timer is posted, so the many ACTION_MOVE events of one hold do not post it
     * again; every other action clears it.
     */
    public boolean timerRunning;

    public EmergencyLongPressListener(
            EmergencyUseCase emergencyUseCase,
            ConfigManager configManager,
            CallUseCase callManagerUseCase
    ) {
        // onTouch dereferences all three collaborators, so a null is rejected here rather than on
        // the first touch.
        Checks.checkNotNull("emergencyUseCase", emergencyUseCase);
        Checks.checkNotNull("configManager", configManager);
        Checks.checkNotNull("callManagerUseCase", callManagerUseCase);

        this.emergencyUseCase = emergencyUseCase;
        this.configManager = configManager;
        this.callManagerUseCase = callManagerUseCase;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        Debugger.i("ELPL", "EmergencyLongPressListener motion = " +
                        (event != null ? event.getAction() : null)
        );

        Configuration c = configManager.getConfiguration();
        int waitTime;

        callManagerUseCase.getClass();

        boolean hasConnectedCall = CallUseCase.hasConnectedCall();

        // With no connected call and not offline, the press must last holdTimeStart; otherwise
        // holdTimeCancel applies. A missing configuration, emergencyCall or hold-time entry gives
        // a wait of 0.
        if (!hasConnectedCall && !emergencyUseCase.offlineState.getValue()) {
            waitTime = c != null && c.emergencyCall != null && c.emergencyCall.holdTimeStart != null
                    ? c.emergencyCall.holdTimeStart.use : 0;
        } else {
            waitTime = c != null && c.emergencyCall != null && c.emergencyCall.holdTimeCancel != null
                    ? c.emergencyCall.holdTimeCancel.use : 0;
        }

        // A negative hold time turns the gesture off but still consumes the event. The
        // configuration is read above even when the view or event is null.
        if (v == null || event == null || waitTime < 0) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (timerRunning == false ) {
                    ServiceBindingManager.INSTANCE.postTimerCallback(emergencyUseCase.emergencyCallTimer, waitTime);
                    timerRunning = true;
                    Debugger.i("ELPL", "EmergencyLongPressListener START TIMER. " +
                            "Timer is Running = " + timerRunning);
                };
            }
            default -> {
                EmergencyTimerTask timer = emergencyUseCase.emergencyCallTimer;
                Checks.checkNotNull("timer", timer);
                // The pending timer can only be cancelled while the service is bound.
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager manager = binder.service.coreManager;
                        if (manager != null) {
                            manager.timer.cancel(timer);
                        }
                    }
                }
                // Cleared whether or not the cancel reached the core manager, so the next
                // ACTION_DOWN posts the timer again.
                timerRunning = false;

                Debugger.i("ELPL", "EmergencLongPressListener CANCEL TIMER. " +
                        "Timer is Running = " + timerRunning);
            }
        }
        return true;
    }
}
