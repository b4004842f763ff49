/*
 * Listener for the audio path widget fragment: on each finger lift it cancels the fragment's swipe
 * timer task on the core service and schedules it again 1000 ms ahead. Moves and presses do no
 * work.
 */
package app.audiopath;

import app.text.Checks;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;

import android.view.MotionEvent;
import android.view.View;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

public final class AudioPathTouchListener implements View.OnTouchListener {
    public final AudioPathWidgetFragment fragment;

    public AudioPathTouchListener(AudioPathWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        AudioPathWidgetFragment fragment = this.fragment;
        Checks.checkParameter("this$0", fragment);
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) { // restart the delayed task

            AudioPathSwipeCallback audioRecorder = fragment.touchHelper;
            // The getClass() call throws NullPointerException when the fragment's touchHelper is
            // null, before any timer is touched.
            audioRecorder.getClass();
            boolean bound = ServiceBindingManager.bound;
            TimerExpiryHandler task = audioRecorder.swipeHelper;
            // Cancelling before scheduling means a later lift pushes the run back, e.g. lifts at 0
            // ms and 700 ms leave the task set for about 1700 ms.
            if (bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager service = binder.service.coreManager;
                    if (service != null) {
                        service.timer.cancel(task);
                    }
                }
            }
            // The binding flag is read a second time here, so if it drops after the cancel, the
            // task stays cancelled and is not scheduled again.
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager service = binder.service.coreManager;
                    if (service != null) {
                        service.timer.schedule(task, 1000L);
                    }
                }
            }
        }
        return false;
    }
}
