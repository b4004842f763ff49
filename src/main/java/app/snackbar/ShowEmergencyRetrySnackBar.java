/*
 * Snackbar event holding the view for the emergency retry snackbar, with equality and hash on that
 * view alone.
 */
package app.snackbar;

import android.view.View;
import android.widget.LinearLayout;

import app.text.Checks;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowEmergencyRetrySnackBar extends SnackBarUtil.SnackBarEvent {
    public final View view;

    /**
     * Accepts only a LinearLayout and stores it as a plain View.
     */
    public ShowEmergencyRetrySnackBar(LinearLayout linearlayout) {
        super();
        view = linearlayout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowEmergencyRetrySnackBar)) {
            return false;
        } else {
            ShowEmergencyRetrySnackBar showemergencyretrysnackbar = (ShowEmergencyRetrySnackBar) obj;
            // Events that target equal views are equal, even when they are separate objects.
            return Checks.areEqual(view, showemergencyretrysnackbar.view);
        }
    }

    @Override
    public final int hashCode() {
        int i;
// A null view hashes to 0; otherwise the view's own hash is used.
if (view == null) { i = 0; } else { i = view.hashCode(); } return i;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ShowEmergencyRetrySnackBar(view=")).append(view).append(")").toString();
    }
}
