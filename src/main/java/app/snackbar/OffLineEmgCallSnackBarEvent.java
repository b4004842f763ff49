/*
 * Snack bar event that carries a view and treats it as its value. Two events are equal when
 * Checks.areEqual accepts their views, a null view hashes to 0, and toString prints the view.
 */
package app.snackbar;

import app.text.Checks;

import android.view.View;
import android.widget.LinearLayout;


import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Event fired to show an offline emergency call snack bar for a view.
 */
public final class OffLineEmgCallSnackBarEvent extends SnackBarUtil.SnackBarEvent {

    public final View view;

    /**
     * Accepts only a LinearLayout but stores it as a plain View. Hashing then uses that view's own
     * hashCode.
     */
    public OffLineEmgCallSnackBarEvent(LinearLayout view) {
        super();
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OffLineEmgCallSnackBarEvent)) return false;
        OffLineEmgCallSnackBarEvent that = (OffLineEmgCallSnackBarEvent) o;
        return Checks.areEqual(view, that.view);
    }

    @Override
    public int hashCode() {
        return view == null ? 0 : view.hashCode();
    }

    @Override
    public String toString() {
        return "ShowOffLineEmgCallSnackBar(view=" + view + ")";
    }
}
