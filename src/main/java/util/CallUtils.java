package util;

import android.app.NotificationManager;
import android.content.Context;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.Presence;
import com.milalia.eptt.core.platform.PlatformMarkerG;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.NetworkPlatform;

import app.callmanager.CallManagerTask;
import app.callmanager.CoreListener;
import app.callmanager.CoreManager;

import java.text.NumberFormat;
import java.util.Collection;

/**
 * Names for the log lines of the voice data plane (app.sod.DataPlane).
 */
public final class CallUtils {

    private CallUtils() {
    }

    /**
     * The data plane's state: 0 idle, 1 recording (not yet sending), 2 recorded (not yet sending),
     * 3 sending while recording, 4 sending what is queued after the recording ended, 5 playing.
     */
    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "IDLE";
            case 1:
                return "RECORDING";
            case 2:
                return "RECORDED";
            case 3:
                return "SENDING";
            case 4:
                return "DRAINING";
            case 5:
                return "PLAYING";
            default:
                return "Unknown";
        }
    }

    /** Logs a flag change of an audio path object under its tag. */
    public static void logBool(String message, String tag, boolean value) {
        Debugger.i(tag, message + value);
    }

    /** True when the device's do-not-disturb filter holds back some interruptions. */
    public static boolean isSilenced(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /**
     * The number of map pins whose participant is available (its call state converted to
     * presence), as a cluster's marker title and info window show it.
     */
    public static int countAvailable(Collection<? extends MapPin> pins) {
        int count = 0;
        if (pins != null) {
            for (MapPin pin : pins) {
                if (pin != null && pin.participant != null
                        && Participant.State.getInCallPresence(pin.participant.state) == Presence.AVAILABLE) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A count written in the number format of the context's locale. */
    public static String formatCount(Context context, int count) {
        return NumberFormat.getIntegerInstance(context.getResources().getConfiguration().getLocales().get(0)).format(count);
    }

    /** The cluster renderer's name for countAvailable. */
    public static int calculateSum(Collection<? extends MapPin> pins) {
        return countAvailable(pins);
    }

    /** The cluster renderer's name for formatCount. */
    public static String formatValue(Context context, int count) {
        return formatCount(context, count);
    }

    /**
     * Whether a call that ended for the reason (a CallEndReason code) ended in error, so that the
     * end-of-call notice offers a message to the call's party. Calls ended by a user (2, 28), taken
     * over (17), idle (25) or for no known reason (0) did not; the call itself does not change it.
     */
    public static boolean isErrorEndReason(int reason, Object call) {
        switch (reason) {
            case com.milalia.eptt.core.common.CallEndReason.UNKNOWN:
            case com.milalia.eptt.core.common.CallEndReason.USER_INITIATED:
            case com.milalia.eptt.core.common.CallEndReason.OVERRIDE:
            case com.milalia.eptt.core.common.CallEndReason.IDLE_TIMEOUT:
            case com.milalia.eptt.core.common.CallEndReason.USER_INITIATED_WITH_BLOCK:
                return false;
            default:
                return true;
        }
    }

    /** The call-ended event's message flag: {@link #isErrorEndReason}. */
    public static boolean checkEndReason(int reason, Object call) {
        return isErrorEndReason(reason, call);
    }

    /** The call cache's message flag for an ended call: {@link #isErrorEndReason}. */
    public static boolean isEmergency(int reason, Object call) {
        return isErrorEndReason(reason, call);
    }

    /** The message flag of a call request that was canceled with the reason: {@link #isErrorEndReason}. */
    public static boolean buildTarget(int reason, Object call) {
        return isErrorEndReason(reason, call);
    }

    /** A D-pad screen's text button: it takes focus from the keys, as a button does. */
    public static void applyFocusStyle(android.widget.TextView view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Hands a network change the app made itself (a fixed network type) to the core, as the network
     * monitor does for the system's changes: cached socket addresses are dropped and, when the core
     * listens on the platform, it is told the network changed (call manager task 4).
     */
    public static void attach(Context context, NetworkPlatform platform) {
        DualUdpSocket.registry.clear();
        PlatformMarkerG listener = platform != null ? platform.listener : null;
        if (listener != null) {
            CoreManager coreManager = ((CoreListener) listener).manager;
            coreManager.eventQueue.enqueue(new CallManagerTask(coreManager, 4));
        }
    }

    /** When the last satellite-modem check (the model name in the system about document) ended. */
    public static long lastCheckMillis;

    /** What the last satellite-modem check found: 1 for a MissionLINK satellite link, 0 for none. */
    public static int checkState;

    /** The satellite mode the last check found (checkState), as the next check's listener starts from it. */
    public static int getTimer() {
        return checkState;
    }
}
