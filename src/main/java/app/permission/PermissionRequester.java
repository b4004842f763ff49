/*
 * Launches Android permission requests and settings screens through ActivityResultLaunchers held
 * in public fields, and records microphone grants. The activities, launchers and flags are set
 * from outside, so each method uses whatever is assigned at call time and logs a warning when a
 * needed launcher or activity is null. shouldRequestPermission decides per permission string
 * whether a request should go out, using the locationAllowed flag and the caller's storage state.
 */
package app.permission;

import app.network.ConfigurationUseCase;
import app.text.Checks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.PreferenceManager;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

import kotlin.Unit;

public final class PermissionRequester {
    public ConfigurationUseCase commonUseCase;

    public DialogFactory dialogManager;

    public Activity activity;

    public Activity currentActivity;

    public int requestCode;

    public boolean pendingRequest;
    public boolean pendingSettings;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher settingsLauncher;
    /**
     * Read by shouldRequestPermission to decide whether a location permission may be requested
     * when the caller requires prior allowance.
     */
    public boolean locationAllowed;

    /**
     * In-memory fallback for the stored microphone flag, used when no activity base context is
     * available.
     */
    public boolean micEverGranted = false;

    /**
     * Passes the whole list to the permission launcher in one launch; requestCode is only logged
     * here. With no launcher registered nothing is requested, a warning is written and false is
     * returned.
     */
    public final boolean requestPermissions(ArrayList permissions, int requestCode) {
        Activity context = this.currentActivity;
        Activity activity = this.activity;
        int size = permissions.size();
        Debugger.i("PF", "requestPermissions c=" + context + " a=" + activity + " pSize=" + size + " rc=" + requestCode);
        ActivityResultLauncher launcher = this.permissionLauncher;
        Unit launched;
        if (launcher != null) {
            Debugger.i("PF", "requestPermissions permissionLauncher");
            // The list is copied into a String array, and an empty list still produces a launch.
            launcher.launch(permissions.toArray(new String[0]));
            launched = Unit.INSTANCE;
        } else {
            launched = null;
        }

        if (launched == null) {
            Debugger.w("PF", "Fail requestPermissions permissionLauncher null");
        }
        return launched != null;
    }

    /**
     * Launches the screen picked by getAppSettingsIntent through settingsLauncher. A null intent,
     * a null launcher or an ActivityNotFoundException produces a warning instead of an exception.
     */
    public final void showAppSettings(PermissionIdEnum id) {
        Unit result = Unit.INSTANCE;
        Unit launched = null;
        Intent intent = this.getAppSettingsIntent(id);
        if (intent != null) {
            try {
                ActivityResultLauncher launcher = this.settingsLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    result = null;
                }
            } catch (ActivityNotFoundException e) {
                Activity activity = this.activity;
                Debugger.w("PF", "showAppSettings id=" + id + " fail i=" + intent + " a=" + activity + " " + e);
            }
            // After a caught ActivityNotFoundException, result is still non-null, so only the
            // catch warning is written; the warning below covers a null intent or launcher.
            launched = result;
        }

        if (launched == null) {
            Activity activity = this.activity;
            Debugger.w("PF", "showAppSettings id=" + id + " fail i=" + intent + " a=" + activity);
        }
    }

    /**
     * Maps the id to a settings action: both location ids open location source settings,
     * BLUETOOTH_SERVICE opens Bluetooth settings, and any other id opens this app's details page
     * using currentActivity's package name. It returns null when currentActivity is null.
     */
    private final Intent getAppSettingsIntent(PermissionIdEnum id) {
        Intent intent = null;
        if (!Checks.areEqual(id, PermissionIdEnum.LOCATION_SERVICE) && !Checks.areEqual(id, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN)) {
            if (Checks.areEqual(id, PermissionIdEnum.BLUETOOTH_SERVICE)) {
                return (new Intent()).setAction("android.settings.BLUETOOTH_SETTINGS");
            } else {
                Activity current = this.currentActivity;
                // Written as a warning on every fallback lookup, including successful ones.
                Debugger.w("PF", "getAppSettingsIntent id=" + id + " context=" + current);
                Context context = this.currentActivity;
                if (context != null) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri packageUri = Uri.fromParts("package", context.getPackageName(), (String) null);
                    settingsIntent.setData(packageUri);
                    intent = settingsIntent;
                }

                return intent;
            }
        } else {
            return new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        }
    }

    /**
     * Only RECORD_AUDIO and RECORD_AUDIO_BG are handled; every other id falls through without
     * effect.
     */
    public final void checkMicrophonePermission(PermissionIdEnum id, boolean granted) {
        Checks.checkNotNullParameter("id", id);
        switch (id) {
            case RECORD_AUDIO:
            case RECORD_AUDIO_BG: {
                if (granted) {
                    ContextWrapper grantedActivity = this.activity;
                    if (grantedActivity != null) {
                        Context baseContext = grantedActivity.getBaseContext();
                        if (baseContext != null) {
                            // Persists the grant so the ever-granted flag survives restarts; apply
                            // commits to memory at once and writes to disk asynchronously.
                            PreferenceManager.getDefaultSharedPreferences(baseContext).edit()
                                    .putBoolean("MICROPHONE_PERMISSION_WAS_ALLOWED", true).apply();
                        }
                    }

                    // Set even when no activity is available, so the fallback still reflects this
                    // grant.
                    this.micEverGranted = true;
                }

                ContextWrapper current = this.activity;
                Context baseContext;
                boolean everGranted;
                // Prefers the stored preference and uses the in-memory flag only when there is no
                // activity base context; the result is only logged.
                if (current != null && (baseContext = current.getBaseContext()) != null) {
                    everGranted = PreferenceManager.getDefaultSharedPreferences(baseContext).getBoolean("MICROPHONE_PERMISSION_WAS_ALLOWED", false);
                } else {
                    everGranted = this.micEverGranted;
                }

                Debugger.w("PF", "checkMicrophonePermission micGranted=" + granted + " micEverGranted=" + everGranted);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true for fine or background location when requireAllowed is false or locationAllowed
     * is set, and for WRITE_EXTERNAL_STORAGE when storageGranted is false. Every other string
     * returns false. For example, ACCESS_FINE_LOCATION with requireAllowed=true and
     * locationAllowed=false gives false.
     */
    public final boolean shouldRequestPermission(String permission, boolean requireAllowed, boolean storageGranted) {
        boolean locationRequest;
        if ((Checks.areEqual(permission, "android.permission.ACCESS_FINE_LOCATION") || Checks.areEqual(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) && (!requireAllowed || this.locationAllowed)) {
            locationRequest = true;
        } else {
            locationRequest = false;
        }

        boolean storageRequest = Checks.areEqual(permission, "android.permission.WRITE_EXTERNAL_STORAGE") && !storageGranted;

        return locationRequest || storageRequest;
    }
}
