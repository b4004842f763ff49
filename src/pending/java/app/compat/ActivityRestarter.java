/*
 * Runnable whose constructor int picks the action: 0 recreates the activity, and any other value
 * finishes it. For SDK_INT 28 and up, recreation is a plain recreate. Below that, it reads the
 * activity's token and main thread through reflective handles in SecurityContext, registers
 * RecreateCallbacks and posts helper tasks around the relaunch. On SDK_INT 26 and 27 it relaunches
 * through scheduleRelaunch. A missing handle, a null value or any throwable falls back to a plain
 * recreate.
 */
package app.compat;

import app.text.Checks;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.g_2;

import java.lang.reflect.Method;

import org.acra.ErrorReporter;

import reporting.CrashReporter;

public final class ActivityRestarter implements Runnable {
    public final int action;
    public final Activity activity;

    public ActivityRestarter(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                // An activity that is already finishing is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= 28) {
                    Class activityClass = SecurityContext.activityClass;
                    activity.recreate();
                    return;
                }
                Class activityClass = SecurityContext.activityClass;
                // z is true only on SDK_INT 26 or 27, the only levels that invoke
                // scheduleRelaunch.
                boolean z = i2 == 26 || i2 == 27;
                Method method = SecurityContext.scheduleRelaunch;
                // The reflective path needs scheduleRelaunch when z is set, plus threadClass or
                // threadField; otherwise it goes straight to plain recreate.
                if ((!z || method != null) && (SecurityContext.threadClass != null || SecurityContext.threadField != null)) {
                    try {
                        Object obj = SecurityContext.tokenField.get(activity);
                        // A null token or main thread also ends in plain recreate.
                        if (obj != null) {
                            Object obj2 = SecurityContext.mainThreadField.get(activity);
                            if (obj2 != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks recreateCallbacks = new RecreateCallbacks(activity);
                                // The callbacks are registered before the relaunch, and a task to
                                // unregister them is posted in finally, so removal is queued even
                                // if the invoke throws.
                                application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                Handler handler = SecurityContext.mainHandler;
                                handler.post(new g_2(recreateCallbacks, obj, 2));
                                try {
                                    if (z) {
                                        // The arguments are positional for the reflected method:
                                        // the token, then nulls, 0 and false flags.
                                        method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    g_2 unregisterTask = new g_2(application, recreateCallbacks, 3);
                                    handler.post(unregisterTask);
                                }
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                        // Any failure falls back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            default:
                // Any action other than 0 finishes the activity after a null check on it.
                Checks.checkNotNullNamed("$activity", activity);
                activity.finish();
                ErrorReporter errorReporter = CrashReporter.errorReporter;
                return;
        }
    }
}
