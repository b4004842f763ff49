package app.snackbar;

import app.voice.LogHelper;
import app.widget.MessageSnackbar;
import app.widget.SnackBarCallback;

/**
 * Logs when the AMR snack bar is shown or dismissed.
 */
public final class AmrSnackBarCallback extends SnackBarCallback {

    public final String label;

    public AmrSnackBarCallback(String label) {
        this.label = label;
    }

    @Override
    public void onDismissed(int event, Object snackBarObj) {
        // The cast fails with ClassCastException if the callback object is not a MessageSnackbar.
        MessageSnackbar snackBar = (MessageSnackbar) snackBarObj;
        // The label is logged as the emergency state under the "SNBU" tag.
        LogHelper.appendLogString(new StringBuilder("AmrSnackBar onDismissed emeState = "), label, "SNBU");
    }

    @Override
    public void onShown(Object snackBarObj) {
        MessageSnackbar snackBar = (MessageSnackbar) snackBarObj;
        LogHelper.appendLogString(new StringBuilder("AmrSnackBar onShown emeState = "), label, "SNBU");
    }
}
