/*
 * Runnable fired when a scheduled timer comes due. Under the scheduler's timers lock it checks
 * that this task is still among the scheduled futures. If it is, it removes its id from the active
 * timers and queues a callback event for the timer on the observer's queue.
 */
package app.messagedb;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

import app.queue.CallbackEvent;
import app.queue.TimerObserver;

public final class ExpiryTimerTask implements Runnable {

    public final TimerScheduler manager;

    public final NamedTimer timer;

    public long id;

    public ExpiryTimerTask(long id,
                           TimerScheduler manager, NamedTimer timer) {
        this.manager = manager;
        this.timer = timer;
        this.id = id;
    }

    @Override
    public void run() {
        synchronized (manager.timers) {
            // This membership check is how a timer that is no longer scheduled is detected: such a
            // task only logs a warning and queues nothing.
            if (manager.scheduledFutures.containsKey(this)) {
                Debugger.i("RU", "expiring timer " + timer.toString());
                manager.timers.remove(Long.valueOf(id));
                TimerObserver eventQueue = manager.observer;
                DebugLog.debug1(8, "EQ: timerExpired: ", timer);
                eventQueue.queue.enqueue(new CallbackEvent(timer));
            } else {
                Debugger.w("RU", "timer " + timer.toString() + " no longer in active timers");
            }
        }
    }

}
