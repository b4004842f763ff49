/*
 * Snack bar callback that logs show and dismiss events under the SNBU tag. Each message is built
 * from a fixed emeState prefix and the label given at construction.
 */
package app.snackbar;

import app.voice.LogHelper;
import com.google.android.material.snackbar.Snackbar;

/**
 * Logs when the AMR snack bar is shown or dismissed.
 */
public final class AmrSnackBarCallback extends Snackbar.Callback {

    /**
     * Text that goes into both log lines. The snack bar object and the dismiss event code are not
     * logged.
     */
    public final String label;

    public AmrSnackBarCallback(String label) {
        this.label = label;
    }

    @Override
    public void onDismissed(Snackbar snackBarObj, int event) {
        LogHelper.appendLogString(new StringBuilder("AmrSnackBar onDismissed emeState = "), label, "SNBU");
    }

    @Override
    public void onShown(Snackbar snackBarObj) {
        LogHelper.appendLogString(new StringBuilder("AmrSnackBar onShown emeState = "), label, "SNBU");
    }
}
