package app.keystore;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.ui.ErrorMessages;

import android.content.Context;

import java.util.ArrayList;

import debug.DebugRows;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.Preference;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Small shared helpers: the jobs that scopes add to their dispatcher, log-text building, and
 * window (keyboard, system bars) and preference text helpers, and debug report rows for a
 * location report.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** A new job with no parent, for a scope's coroutine context. */
    public static CompletableJob createJob() {
        return JobKt.Job(null);
    }

    public static CompletableJob newJob() {
        return createJob();
    }

    public static CompletableJob getScope() {
        return createJob();
    }

    public static CompletableJob getDispatcher() {
        return createJob();
    }

    public static CompletableJob getDefault() {
        return createJob();
    }

    public static CompletableJob defaultContext() {
        return createJob();
    }

    /** {@code prefix + value + suffix}, left open for more text. */
    public static StringBuilder concatInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** The string {@code resId} from the preference's context. */
    public static String getString(Preference preference, int resId) {
        return preference.getContext().getString(resId);
    }

    /** Hides the soft keyboard of the window that holds {@code view}. */
    public static void hideKeyboard(View view, Window window) {
        new WindowInsetsControllerCompat(window, view).hide(WindowInsetsCompat.Type.ime());
    }

    /** Shows the status and navigation bars when {@code showSystemBars}, else hides them. */
    public static void setFullscreen(Window window, boolean showSystemBars) {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        if (showSystemBars) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static ArrayList<ArrayList<String>> describeLocation(LocationInfo info) {
        final ArrayList<ArrayList<String>> rows = new ArrayList<>();
        rows.add(DebugRows.toRow("locationInfo", "valid=" + info.valid + ", lat=" + info.latitude
                + ", lng=" + info.longitude + ", alt=" + info.altitude + ", heading=" + info.heading
                + ", acc=" + info.accuracy + ", speed=" + info.speed + ", t=" + info.timestamp));
        return rows;
    }

    /** The offline bar's text for an error code: the error's description. */
    public static String errorText(Context context, int error) {
        return ErrorMessages.getErrorDescription(context, error, false);
    }

    /**
     * The offline bar's text for the session state that took the app offline: radio off, a phone
     * call, or any other loss of the network.
     */
    public static String sessionStateText(Context context, int sessionState) {
        switch (sessionState) {
            case SessionState.NETWORK_OFFLINE_RADIO_OFF:
                return context.getString(R.string.session_offline_radio_off);
            case SessionState.NETWORK_OFFLINE_VOICECALL:
                return context.getString(R.string.session_offline_voice_call);
            default:
                return context.getString(R.string.session_offline_network);
        }
    }

    /** Shows a text's focus state: its text takes the colour resource given for that state. */
    public static void setFocusability(Context context, TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
