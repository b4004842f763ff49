/*
 * Snackbar event asking for the disconnected-error snackbar, holding a target view, an error code
 * and the callback that reports the reconnection state. These mirror the view, error and callback
 * that ReconnectClickListener passes to showDisconnectedErrorSnackBar. Equality and hash cover all
 * three fields.
 */
package app.snackbar;

import android.view.View;
import android.widget.LinearLayout;

import app.text.Checks;
import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;
import kotlin.jvm.functions.Function0;
import app.util.HashUtil;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowDisconnectedErrorSnackBar extends SnackBarUtil.SnackBarEvent {
    /**
     * Part of equality, so events built with different callback objects can compare unequal even
     * for the same view and error.
     */
    public final Function0<CommonUseCase$ReconnectionEnum> isConnected;
    public final int error;
    public final View view;

    public ShowDisconnectedErrorSnackBar(LinearLayout view, int error, Function0<CommonUseCase$ReconnectionEnum> callback) {
        super();
        this.view = view;
        this.error = error;
        isConnected = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        ShowDisconnectedErrorSnackBar showdisconnectederrorsnackbar;
        if (this == obj)
            return true;
        if (!(obj instanceof ShowDisconnectedErrorSnackBar))
            return false;
        showdisconnectederrorsnackbar = (ShowDisconnectedErrorSnackBar) obj;
        if (!Checks.areEqual(view, showdisconnectederrorsnackbar.view))
            return false;
        if (error != showdisconnectederrorsnackbar.error)
            return false;
        if (!Checks.areEqual(isConnected, showdisconnectederrorsnackbar.isConnected))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // The callback's hash is taken directly, so isConnected must be non-null. HashUtil.hashInt
        // folds the error into the view's hash scaled by 31, and then the callback hash is added.
        i = (view == null ? 0 : view.hashCode()) * 31;
        i = HashUtil.hashInt(error, i, 31);
        return isConnected.hashCode() + i;
    }

    @Override
    public final String toString() {
        View view1 = view;
        int i = error;
        Function0<CommonUseCase$ReconnectionEnum> callback = isConnected;
        return (new StringBuilder("ShowDisconnectedErrorSnackBar(view=")).append(view1).append(", error=").append(i).append(", isConnected=").append(callback).append(")").toString();
    }
}
