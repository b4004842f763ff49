/*
 * Snackbar event for the network-offline snackbar, holding an optional boxed error, a target view,
 * a session state and an extra string. Only extra goes through the non-null check. Equality checks
 * the fields in declaration order, and the hash mixes them in the same order.
 */
package app.snackbar;

import android.view.View;

import app.text.Checks;
import app.util.HashUtil;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowNetworkOfflineSnackBar extends SnackBarUtil.SnackBarEvent {
    /**
     * Boxed so that an absent error can be null; in that case it counts as 0 in the hash.
     */
    public final Integer error;
    public final String extra;
    public final int sessionState;
    public final View view;

    public ShowNetworkOfflineSnackBar(Integer error, View view, int sessionState, String extra) {
        super();
        Checks.checkNotNullParam("extra", extra);
        this.error = error;
        this.view = view;
        this.sessionState = sessionState;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowNetworkOfflineSnackBar))
            return false;
        ShowNetworkOfflineSnackBar shownetworkofflinesnackbar = (ShowNetworkOfflineSnackBar) obj;
        if (!Checks.areEqual(error, shownetworkofflinesnackbar.error))
            return false;
        if (!Checks.areEqual(view, shownetworkofflinesnackbar.view))
            return false;
        if (sessionState != shownetworkofflinesnackbar.sessionState)
            return false;
        if (!Checks.areEqual(extra, shownetworkofflinesnackbar.extra))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int j;
        // With error 2 and a null view: (2*31+0)*31 = 1922. HashUtil.hashInt then folds in
        // sessionState, and extra's hash is added last; extra can be hashed directly because it
        // passed the non-null check.
        i = (error == null ? 0 : error.hashCode()) * 31;
        j = view != null ? view.hashCode() : 0;
        i = (i + j) * 31;
        i = HashUtil.hashInt(sessionState, i, 31);
        return extra.hashCode() + i;
    }

    @Override
    public final String toString() {
        Integer integer = error;
        View view1 = view;
        int i = sessionState;
        String s = extra;
        return (new StringBuilder("ShowNetworkOfflineSnackBar(error=")).append(integer).append(", view=").append(view1).append(", sessionState=").append(i).append(", extra=").append(s).append(")").toString();
    }
}
