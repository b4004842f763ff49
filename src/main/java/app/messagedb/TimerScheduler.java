/*
 * Runs named timers on two paths at once: each timer is scheduled on a six-thread executor, and an
 * exact AlarmManager alarm is kept set for the earliest expiry. Timers sit in a TreeMap keyed by
 * absolute expiry time in epoch milliseconds, so firstKey is the soonest, and their executor
 * futures sit in a HashMap keyed by task. Every change to these maps holds the timers lock.
 * expireTimers removes each overdue entry, cancels its future, queues a CallbackEvent for the
 * observer and then re-arms the alarm. Timers named SampleTimer hold a partial wake lock while
 * they are pending.
 */
package app.messagedb;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.UserManager;
import android.util.Log;

import app.queue.CallbackEvent;
import app.queue.TimerObserver;
import app.voice.ServiceTimer;

import com.milalia.eptt.android.service.AlarmReceiver;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.core.platform.PlatformMarkerM;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TimerScheduler implements PlatformMarkerM {
    public static final String LOG_TAG = "ESChat";
    public final ScheduledThreadPoolExecutor executor;
    /**
     * Maps expiry time (Long) to ExpiryTimerTask; keys are unique, so schedule shifts colliding
     * times apart.
     */
    public final TreeMap timers;
    /**
     * Maps each ExpiryTimerTask to its pending executor future, so a timer can be cancelled on
     * that path too.
     */
    public final HashMap scheduledFutures;
    public final AlarmManager alarmManager;
    public final PendingIntent alarmIntent;
    /**
     * Receives expired timers through its queue; it stays null until assigned, and expiries in the
     * meantime are only logged.
     */
    public TimerObserver observer;
    public final PowerManager powerManager;
    /**
     * Created on the first SampleTimer schedule and reused afterwards.
     */
    public PowerManager.WakeLock wakeLock;

    public TimerScheduler(Context service) {
        this.observer = null;
        this.scheduledFutures = new HashMap<>(12);
        this.timers = new TreeMap<>();
        this.alarmManager = (AlarmManager)service.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(service, AlarmReceiver.class);
        intent.setAction("com.milalia.eptt.android.common.core.ALARM");
        this.alarmIntent = PendingIntent.getBroadcast(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        this.executor = new ScheduledThreadPoolExecutor(6);
        this.powerManager = (PowerManager)service.getSystemService(Context.POWER_SERVICE);
        // The constructor at once schedules a ServiceTimer 60 seconds out, and that call also arms
        // the first alarm.
        this.schedule(new ServiceTimer(this), 60000L);
    }

    public void expireTimers() {
        Debugger.v("RU", "handleAlarmIntent");
        synchronized(this.timers) {
            // The current time is read only once, so a timer that falls due during the loop waits
            // for the next alarm.
            for(long currentTime = System.currentTimeMillis(); this.timers.size() > 0; ) {
                Long timkey = (Long)this.timers.firstKey();
                // Only keys strictly before now expire: with now at 1000 and keys 990 and 1000,
                // only 990 fires and the alarm is re-armed for 1000.
                if (timkey >= currentTime) {
                    break;
                }

                ExpiryTimerTask timer = (ExpiryTimerTask)this.timers.remove(timkey);
                if (timer == null) {
                    Debugger.w("RU", "null timer object in handleAlarmInent");
                } else {
                    ScheduledFuture future = (ScheduledFuture)this.scheduledFutures.get(timer);
                    if (future != null) {
                        // Stops the executor copy from firing later; false leaves a run already in
                        // progress uninterrupted.
                        future.cancel(false);
                        this.scheduledFutures.remove(timer);
                    }

                    long timeOffset = currentTime - timkey;
                    Debugger.v("RU", "expiring timer " + timer.timer.toString() + ", was delayed by " + timeOffset);
                    if ("SampleTimer".equals(timer.timer.toString())) {
                        Debugger.i("RU", "Disable wake lock");
                        if (this.wakeLock != null && this.wakeLock.isHeld()) {
                            this.wakeLock.release();
                        }
                    }

                    TimerObserver observer = this.observer;
                    if (observer != null) {
                        NamedTimer expired = timer.timer;
                        DebugLog.debug1(8, "EQ: timerExpired: ", expired);
                        observer.queue.enqueue(new CallbackEvent(expired));
                    } else {
                        Debugger.e("RU", "observer was null when expiring timer " + timer.timer.toString());
                    }
                }
            }

            // Re-arms the alarm for the timer that is now earliest, if any remain.
            this.scheduleAlarm();
        }
    }

    public ExpiryTimerTask findTimer(NamedTimer namedTimer) {
        ExpiryTimerTask eTimer = null;
        synchronized(this.timers) {
            // Linear scan by reference identity, not equals; returns null when no task wraps this
            // exact NamedTimer.
            Collection<ExpiryTimerTask> timers = this.timers.values();
            Iterator<ExpiryTimerTask> iter = timers.iterator();

            while (iter.hasNext()) {
                eTimer = iter.next();
                if (eTimer.timer == namedTimer) {
                    break;
                }

                eTimer = null;
            }

            return eTimer;
        }
    }

    public void scheduleAlarm() {
        if (this.timers.size() > 0) {
            long nextExpiration = (Long)this.timers.firstKey();
            long timeOffset = nextExpiration - System.currentTimeMillis();
            Debugger.v("RU", "SETTING ALARM TIMEOUT FOR: " + this.timers.firstKey() + " in " + timeOffset + " ms");
            // From Android 12 (SDK above R), exact alarms need permission; without it only a
            // warning is logged and no alarm is set, leaving the executor futures as the only
            // path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !this.alarmManager.canScheduleExactAlarms()) {
                Debugger.w("RU", "Fail: SETTING ALARM TIMEOUT FOR: " + this.timers.firstKey() + " in " + timeOffset + " ms");
            } else {
                // Type 0 is RTC_WAKEUP, so the trigger is wall-clock time in the same epoch
                // milliseconds as the map keys.
                this.alarmManager.setExactAndAllowWhileIdle(0, (Long)this.timers.firstKey(), this.alarmIntent);
            }
        }

    }

    public void cancelAll() {
        Debugger.i("RU", "stopAllTimers");
        synchronized(this.timers) {
            // Removing through the iterator empties the map as it is walked, without a
            // ConcurrentModificationException.
            Iterator i = this.scheduledFutures.keySet().iterator();

            while (i.hasNext()) {
                ExpiryTimerTask timer = (ExpiryTimerTask)i.next();
                ScheduledFuture future = (ScheduledFuture)this.scheduledFutures.get(timer);
                if (future != null) {
                    future.cancel(false);
                }

                i.remove();
            }

            this.timers.clear();
            this.alarmManager.cancel(this.alarmIntent);
            Debugger.i("RU", "Disable wake lock");
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }

        }
    }

    public void cancel(NamedTimer namedTimer) {
        synchronized(this.timers) {
            ExpiryTimerTask timer = this.findTimer(namedTimer);
            if (timer != null) {
                if ("SampleTimer".equals(namedTimer.toString())) {
                    Debugger.i("RU", "Disable wake lock");
                    if (this.wakeLock != null && this.wakeLock.isHeld()) {
                        this.wakeLock.release();
                    }
                }

                ScheduledFuture future = (ScheduledFuture)this.scheduledFutures.get(timer);
                if (future != null) {
                    future.cancel(false);
                    this.scheduledFutures.remove(timer);
                }

                // Entries are keyed by the task's current id, which schedule updates whenever it
                // moves the task.
                this.timers.remove(timer.id);
                if (this.timers.size() == 0) {
                    Debugger.i("RU", "CANCELING ALARM");
                    this.alarmManager.cancel(this.alarmIntent);
                } else {
                    // Otherwise expireTimers runs, which fires anything already due and re-arms
                    // the alarm for the new earliest timer.
                    this.expireTimers();
                }
            }

        }
    }

    public boolean hasTimer(NamedTimer namedTimer) {
        return this.findTimer(namedTimer) != null;
    }

    /**
     * time is a delay in milliseconds from now. Scheduling a NamedTimer that is already pending
     * reuses its task: the old future and map entry are dropped and the task takes the new expiry.
     */
    public void schedule(NamedTimer timer, long time) {
        long expiresAt;
        synchronized(this.timers) {
            ExpiryTimerTask eTimer = this.findTimer(timer);
            expiresAt = System.currentTimeMillis() + time;
            if (eTimer == null) {
                eTimer = new ExpiryTimerTask(expiresAt, this, timer);
            } else {
                ScheduledFuture future = (ScheduledFuture)this.scheduledFutures.get(eTimer);
                if (future != null) {
                    future.cancel(false);
                    this.scheduledFutures.remove(eTimer);
                }

                this.timers.remove(eTimer.id);
                eTimer.id = expiresAt;
            }

            Debugger.v("RU", "Setting timer " + timer + " for " + time + ", expiresAt: " + expiresAt);
            if ("SampleTimer".equals(timer.toString())) {
                Debugger.i("RU", "Acquire wake lock");
                if (this.wakeLock == null) {
                    // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen
                    // may turn off.
                    this.wakeLock = this.powerManager.newWakeLock(1, LOG_TAG.concat(":TimerWakeLock"));
                }

                if (!this.wakeLock.isHeld()) {
                    // The wake lock times out after 600000 ms, ten minutes, even if no cancel or
                    // expiry releases it first.
                    this.wakeLock.acquire(600000L);
                }
            }

            this.scheduledFutures.put(eTimer, this.executor.schedule(eTimer, time, TimeUnit.MILLISECONDS));
            // timers sharing an expiry time are shifted one millisecond earlier
            while((eTimer = (ExpiryTimerTask)this.timers.put(expiresAt, eTimer)) != null) {
                Debugger.w("RU", "bumping timer " + eTimer.timer + " down one");
                --expiresAt;
                eTimer.id = expiresAt;
            }
        }

        // Runs after the lock is released; it expires whatever is already overdue, so each
        // schedule call ends by re-arming the alarm for the earliest timer.
        this.expireTimers();
    }

    public static boolean isUserUnlocked2(Context cntxt) {
        UserManager usrMan = (UserManager)cntxt.getSystemService(Context.USER_SERVICE);
        // UserManager.isUserUnlocked reports whether the user has unlocked since boot, so that
        // credential-encrypted storage is available.
        return usrMan.isUserUnlocked();
    }
    /**
     * Looks up the PackageInfo of the package that owns cls. Android 13 and later take the flags
     * as PackageInfoFlags, and older versions take them as an int. Returns null, after logging,
     * when the package is not found.
     */
    public static PackageInfo getPackageInfoFor(Context pContext, Class cls, int flags) {
        PackageManager lPm = pContext.getPackageManager();
        String lString = new ComponentName(pContext, cls).getPackageName();
        PackageInfo toRet = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                toRet = lPm.getPackageInfo(lString, PackageManager.PackageInfoFlags.of((long)flags));
            } else {
                toRet = lPm.getPackageInfo(lString, flags);
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            logWarning("RU", "getPackageInfo: e: " + e);
        }

        return toRet;
    }

    /**
     * Goes through Debugger once it has an instance, and otherwise falls back to android.util.Log
     * under LOG_TAG with the route prefixed.
     */
    public static void logError(String route, String message) {
        if (Debugger.getInstance() != null) {
            Debugger.e(route, message);
        } else {
            Log.e(LOG_TAG, route + " " + message);
        }

    }

    public static void logWarning(String route, String message) {
        if (Debugger.getInstance() != null) {
            Debugger.w(route, message);
        } else {
            Log.e(LOG_TAG, route + " " + message);
        }

    }
    public static void logInfo(String route, String message) {
        if (Debugger.getInstance() != null) {
            Debugger.i(route, message);
        } else {
            Log.i(LOG_TAG, route + " " + message);
        }
    }

    /** The clock the timers run on, in milliseconds; the call states time their reports by it. */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
