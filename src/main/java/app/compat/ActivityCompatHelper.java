package app.compat;

import android.app.Activity;
import android.app.SharedElementCallback;

/**
 * Thin wrappers for API 23 and later activity calls.
 */
public abstract class ActivityCompatHelper {
    /**
     * obj must be an OnSharedElementsReadyListener, or the cast throws.
     */
    public static void notifySharedElementsReady(Object obj) {
        ((SharedElementCallback.OnSharedElementsReadyListener) obj).onSharedElementsReady();
    }

    public static void requestPermissionsCompat(Activity activity, String[] strArr, int i) {
        activity.requestPermissions(strArr, i);
    }

    public static boolean shouldShowRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }
}
