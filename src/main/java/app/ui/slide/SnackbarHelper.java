/*
 * Builds a Snackbar on the activity's content view, styles it, shows it and returns it. Styling
 * means a custom background and text colour, up to ten start-aligned lines of text, and a logging
 * callback. A null activity gets a warning log and a null result.
 */
package app.ui.slide;

import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;

import app.snackbar.SnackBarLoggingCallback;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.jcommon.Debugger;

public final class SnackbarHelper {
    public static Snackbar showSimpleSnackbar(Activity activity, String message, int duration, int defaultsMask) {
        // Bit 8 of the mask selects the default duration.
        if ((defaultsMask & 8) != 0) {
            // 0 is Snackbar.LENGTH_LONG, so a mask of 9 (9 & 8 = 8) overrides any passed duration
            // with the long default.
            duration = 0;
        }
        Snackbar snackbar = null;
        if (activity != null) {
            // android.R.id.content is the activity's content root, from which Snackbar.make finds
            // its parent view.
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
            View view = snackbar.getView();
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.focused_background));
            if (textView != null) {
                // Allows up to ten lines before the text is cut off.
                textView.setMaxLines(10);
            }
            if (textView != null) {
                textView.setGravity(Gravity.START);
            }
            if (textView != null) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            textView.setTextColor(ContextCompat.getColor(activity, R.color.label_text));
            snackbar.addCallback(new SnackBarLoggingCallback(4));
            snackbar.show();
        } else {
            // Nothing is shown and null is returned, so callers must check the result.
            Debugger.w("ESB", "Skip showSimple msg=".concat(message));
        }
        return snackbar;
    }

}
