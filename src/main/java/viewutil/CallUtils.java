package viewutil;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * View helpers of the about screen.
 */
public final class CallUtils {

    private CallUtils() {
    }

    /** Shows the view's text as a link: underlined, as the app marks its other tappable texts. */
    public static void styleAsLink(TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
