package app.logging;

import android.content.Context;
import android.os.UserManager;
import android.util.Log;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The app's log front end: lines go to the Debugger once it is created, and to the platform log
 * before that.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void info(String tag, String msg) {
        if (Debugger.getInstance() != null) {
            Debugger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warning(String tag, String msg) {
        if (Debugger.getInstance() != null) {
            Debugger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (Debugger.getInstance() != null) {
            Debugger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /** Logged at the STATE level, which the Debugger also hands to the observer as an error line. */
    public static void notice(String tag, String msg) {
        if (Debugger.getInstance() != null) {
            DebugLog.debug2(DebugLog.STATE, tag, " ", msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /** False while the device is still locked after boot, before credential storage is open. */
    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager.isUserUnlocked();
    }
}
