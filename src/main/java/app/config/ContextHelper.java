/*
 * Reads boolean flags from the application's manifest meta-data through the PackageManager and
 * logs each lookup with its result.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Reads values from the application's manifest meta-data.
 */
public final class ContextHelper {
    private static final String HEADER = "MD";
    // PRIVATE
    // =================

    public final Context context;

    // CONSTRUCTORS
    // =================

    public ContextHelper(Context context) {
        this.context = context;
    }

    // PUBLIC
    // =================

    public boolean getMetaDataBoolean(String key) {
        ApplicationInfo ai = null;
        boolean ret = false;
        try {
            // Any exception, such as an unknown package name or a null metaData bundle when no
            // meta-data is declared, leaves ret false.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ret = ai.metaData.getBoolean(key, false);
        } catch (Exception e) {
            /* no meta data, will return false */
        }
        // Logged after the try block, so missing keys are logged as false too.
        Debugger.i(HEADER, "getMetaDataBoolean: " + key + ": " + ret);
        return ret;
    }
}
