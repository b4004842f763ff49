/*
 * Chooses between two main activity classes, dpad or touch, using the tunables' isDpad flag, and
 * disables the other one in the package manager. getMainActivityClass reads both class settings
 * through InjectionHelper. It can optionally write the chosen value into the application metadata
 * bundle under the four shared UI keys, then resolve and log them. It then logs the package's
 * activities and returns the class resolved from the chosen key.
 */
package app.launch;

import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.tunables.UiTunables;
import util.InjectionHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.milalia.eptt.android.common.ui.ServiceResourcesReal;

import kotlin.Unit;

/**
 * Picks the dpad or touch main activity class from the UI tunables.
 * Handles injection of classes, and hide previous class.
 */
public final class MainActivityLauncher {

    private static final String LOG_TAG = "LAU";
    private static final String KEY_MAIN_CLASS_DPAD = "uiMainClassDpad";
    private static final String KEY_MAIN_CLASS_TOUCH = "uiMainClassTouch";
    private static final String KEY_MAIN_CLASS = "uiMainClass";
    private static final String KEY_CALL_CLASS = "uiCallClass";
    private static final String KEY_PERMISSIONS_CLASS = "uiPermissionsClass";
    private static final String KEY_MIC_PERMISSION_CLASS = "uiMicPermissionClass";
    /**
     * The four metadata keys written when setUiClasses is true; each receives the same value read
     * for the chosen main-class key.
     */
    public static final String[] KEYS = {KEY_MAIN_CLASS, KEY_CALL_CLASS, KEY_PERMISSIONS_CLASS, KEY_MIC_PERMISSION_CLASS};

    /**
     * Read without a null check at the start of getMainActivityClass, so it must be assigned
     * before that call.
     */
    public UiTunables uiTunables;
    public final ServiceResourcesReal resources = new ServiceResourcesReal();

    /**
     * For example, isDpad=false reads uiMainClassTouch and disables the class resolved from
     * uiMainClassDpad. With setUiClasses false, the metadata writes and per-key logging are
     * skipped, but the disabling and the activity listing still run.
     */
    public final Class getMainActivityClass(final Context ctx, final boolean setUiClasses) {
        boolean isDpad = uiTunables.isDpad;
        String classKey = isDpad ? KEY_MAIN_CLASS_DPAD : KEY_MAIN_CLASS_TOUCH;
        String classValue = InjectionHelper.readSetting(ctx, classKey);
        Unit BUGunit;

        String disabledClassKey = !isDpad ? KEY_MAIN_CLASS_DPAD : KEY_MAIN_CLASS_TOUCH;
        String disabledClassValue = InjectionHelper.readSetting(ctx, disabledClassKey);
        resources.setContext(ctx);

        TimerScheduler.logInfo(LOG_TAG, "initActivity setUiClasses=" + setUiClasses + " tunablesIsDpad=" + isDpad + " class: " + classKey + "=" + classValue + ", disabledClass: " + disabledClassKey + "=" + disabledClassValue);
        // BUGunit works as a flag: it stays null unless the opposite class resolves and is
        // disabled, and the null check below then logs the failure. Assigning it here also gives
        // it a definite value before that check.
        BUGunit = null;
        if (setUiClasses) {
            for (String key : KEYS) {
                try {
                    // Flag 128 is PackageManager.GET_META_DATA; if the package declares no
                    // metadata the bundle is null, and the resulting exception is caught and
                    // logged for this key before the loop moves on.
                    ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128);
                    Bundle bundle = appInfo.metaData;
                    bundle.putString(key, classValue);
                } catch (Exception ignored) {
                    TimerScheduler.logWarning(LOG_TAG, "Fail setString: " + key);
                }
            }
            Class mainClass = InjectionHelper.resolveClass(ctx, KEY_MAIN_CLASS);
            Class callClass = InjectionHelper.resolveClass(ctx, KEY_CALL_CLASS);
            Class permissionsClass = InjectionHelper.resolveClass(ctx, KEY_PERMISSIONS_CLASS);
            Class micPermissionClass = InjectionHelper.resolveClass(ctx, KEY_MIC_PERMISSION_CLASS);

            TimerScheduler.logInfo(LOG_TAG, "printSdkUiClasses uiMainClass=" + mainClass + " uiCallClass=" + callClass + " uiPermissionsClass=" + permissionsClass + " uiMicPermissionClass=" + micPermissionClass);
        }

        // When this resolution returns null, no component is touched and only the warning below is
        // logged.
        Class disabledClass = InjectionHelper.resolveClass(ctx, disabledClassKey);
        if (disabledClass != null) {
            PackageManager packageManager = ctx.getPackageManager();
            ComponentName componentName = new ComponentName(ctx, (Class<?>) disabledClass);
            // disable the unused main activity without killing the app
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
            BUGunit = Unit.INSTANCE;
        }
        if (BUGunit == null) {
            TimerScheduler.logWarning(LOG_TAG, "Fail initActivity disable " + disabledClassKey);
        }
        // Used only for logging; a null info or a null activities array skips the loop.
        PackageInfo packageInfoCompat = TimerScheduler.getPackageInfoFor(ctx, MainActivityLauncher.class, 1);
        if (packageInfoCompat != null) {
            ActivityInfo[] activities = packageInfoCompat.activities;
            if (activities != null) {
                for (ActivityInfo activityInfo : activities) {
                    TimerScheduler.logInfo(LOG_TAG, "printEnabledActivities act=" + activityInfo.name);
                }
            }
        }
        // Resolves the chosen key again rather than returning classValue, so the result is a
        // Class, not the setting string.
        return InjectionHelper.resolveClass(ctx, classKey);
    }
}
