package util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.milalia.eptt.jcommon.Debugger;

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

    /** The colour list at index of a styled attribute array, resolving a colour-resource reference. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /** A dimension in pixels at index, following a theme attribute reference. */
    public static int readLineHeight(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray styled = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int dimension = styled.getDimensionPixelSize(0, defaultValue);
        styled.recycle();
        return dimension;
    }
}
