/*
 * Static one-line wrappers around Android window-inset, system-bar and process-exit APIs. Each
 * passes its arguments straight to the platform call and adds no logic of its own.
 */
package app.injection;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis
    ) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets value) {
        builder.setInsets(typeMask, value);
    }

    public static void setDefaultBarsBehavior(WindowInsetsController controller) {
        // Swiping reveals the system bars and leaves them shown; with the transient variant below,
        // swiped-in bars hide again on their own.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE);
    }

    public static void setTransientBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static List<ApplicationExitInfo> getHistoricalExitReasons(ActivityManager manager) {
        // A null package matches the caller's own packages, pid 0 turns off the process filter,
        // and maxNum 1 caps the result at the single most recent exit record.
        return manager.getHistoricalProcessExitReasons(null, 0, 1);
    }
}
