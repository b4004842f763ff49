/*
 * Snackbar event carrying the view a snackbar should be re-shown on; events with equal views are
 * equal.
 */
package app.snackbar;

import android.view.View;
import android.widget.LinearLayout;

import app.text.Checks;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ReshowSnackBar extends SnackBarUtil.SnackBarEvent {
    public final View view;

    /**
     * Only a LinearLayout can be passed in, though the field is typed as View.
     */
    public ReshowSnackBar(LinearLayout linearlayout) {
        super();
        view = linearlayout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ReshowSnackBar)) {
            return false;
        } else {
            ReshowSnackBar reshowsnackbar = (ReshowSnackBar) obj;
            // Equality rests solely on the view, so two reshow requests for the same view are
            // interchangeable.
            return Checks.areEqual(view, reshowsnackbar.view);
        }
    }

    @Override
    public final int hashCode() {
        int i;
if (view == null) { i = 0; } else { i = view.hashCode(); } return i;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ReshowSnackBar(view=")).append(view).append(")").toString();
    }
}
