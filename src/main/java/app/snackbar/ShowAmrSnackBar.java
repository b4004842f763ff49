/*
 * Snackbar event carrying a target view and a state string, with equality and hash taken over both
 * fields in that order.
 */
package app.snackbar;

import android.view.View;
import android.widget.LinearLayout;

import app.text.Checks;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowAmrSnackBar extends SnackBarUtil.SnackBarEvent {
    public final String emeState;
    public final View view;

    /**
     * Neither argument is checked here; hashCode maps a null field to 0.
     */
    public ShowAmrSnackBar(LinearLayout linearlayout, String s) {
        super();
        view = linearlayout;
        emeState = s;
    }

    @Override
    public final boolean equals(Object obj) {
        ShowAmrSnackBar showamrsnackbar;
        if (this == obj)
            return true;
        if (!(obj instanceof ShowAmrSnackBar))
            return false;
        showamrsnackbar = (ShowAmrSnackBar) obj;
        if (!Checks.areEqual(view, showamrsnackbar.view))
            return false;
        if (!Checks.areEqual(emeState, showamrsnackbar.emeState))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // The view's hash is multiplied by 31 and the state string's hash added: view hash 2 and
        // state hash 5 give 2*31+5 = 67, and both null give 0.
        i = (view == null ? 0 : view.hashCode()) * 31;
        return i + (emeState != null ? emeState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        View view1 = view;
        String s = emeState;
        return (new StringBuilder("ShowAmrSnackBar(view=")).append(view1).append(", emeState=").append(s).append(")").toString();
    }
}
