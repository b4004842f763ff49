/*
 * Handles the retry click on the disconnected-error snackbar. Each click asks the isConnected
 * callback for the reconnection state and logs it. RECONNECT_SKIP re-shows the same snackbar with
 * the stored view, error and callback, so retries can repeat; any other state goes to the
 * handler's error listener if one is set.
 */
package app.snackbar;

import android.view.View;

import app.text.Checks;
import kotlin.jvm.functions.Function0;
import listeners.ErrorListener;

import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;
import com.milalia.eptt.android.util.SnackBarUtil;
import com.milalia.eptt.jcommon.Debugger;

public final class ReconnectClickListener implements View.OnClickListener {
    public final int error;
    public final Function0<CommonUseCase$ReconnectionEnum> isConnected;
    public final SnackBarUtil utilHandler;
    public final View view;

    public ReconnectClickListener(SnackBarUtil snackbarutil, View view, int error, Function0<CommonUseCase$ReconnectionEnum> callback) {
        utilHandler = snackbarutil;
        this.view = view;
        this.error = error;
        isConnected = callback;
    }

    /**
     * The clicked view parameter is not used; the view stored at construction is the one re-shown.
     */
    @Override
    public final void onClick(View view1) {
        Checks.checkNotNullParam("this$0", utilHandler);
        Checks.checkNotNullParam("$isConnected", isConnected);
        CommonUseCase$ReconnectionEnum reconciliationenum = isConnected.invoke();
        Debugger.i("SNBU", (new StringBuilder("showDisconnectedErrorSnackBar tryAgain reconState=")).append(reconciliationenum).append(" e=").append(error).append(" v=").append(view).append(" l=").append(utilHandler.getSnackBarHandler()).toString());
        switch (reconciliationenum) {
            case RECONNECT_SKIP:
                // Re-showing needs a view that is still tied to a context; otherwise this click
                // does nothing.
                if (view != null && view.getContext() != null)
                    utilHandler.showDisconnectedErrorSnackBar(view, error, isConnected);
                break;

            default:
                ErrorListener errorlistener = utilHandler.getSnackBarHandler();
                if (errorlistener != null) {
                    errorlistener.onReconnectionState(reconciliationenum);
                }
                break;
        }
    }
}
