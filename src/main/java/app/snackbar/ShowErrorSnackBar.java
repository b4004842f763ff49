/*
 * Snackbar event pairing a target view with an integer error code; equality and hash use both.
 */
package app.snackbar;

import android.view.View;

import app.text.Checks;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowErrorSnackBar extends SnackBarUtil.SnackBarEvent {
    public final int error;
    public final View view;

    public ShowErrorSnackBar(View view, int error) {
        super();
        this.view = view;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowErrorSnackBar))
            return false;
        ShowErrorSnackBar showerrorsnackbar = (ShowErrorSnackBar) obj;
        // The view is compared first, and the error code is checked only when the views match.
        if (!Checks.areEqual(view, showerrorsnackbar.view)) {
            return false;
        } else {
            return error == showerrorsnackbar.error;
        }
    }

    @Override
    public final int hashCode() {
        int i;
        int j;
// The hash is the view's hash times 31 plus the error code: a null view and error 3 give 0*31+3 =
// 3. Int overflow simply wraps.
if (view == null) { j = 0; } else { j = view.hashCode(); } i = j * 31 + error;
        return i;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ShowErrorSnackBar(view=")).append(view).append(", error=").append(error).append(")").toString();
    }
}
