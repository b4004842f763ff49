/*
 * Snack bar callback that logs show and dismiss events with a message chosen by the type code
 * passed at construction. Every branch of onShown and onDismissed calls logShown or logDismissed,
 * and those methods switch on the code again to pick the text. Codes 0 to 3 log fixed messages
 * under the SNBU tag. Any other code logs under ESB and includes the snack bar and, on dismissal,
 * the event number.
 */
package app.snackbar;

import com.google.android.material.snackbar.Snackbar;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Logging callback shared by several snack bars.
 *
 * <p>The {@code type} constructor parameter selects which message is logged:</p>
 *
 * <ul>
 *   <li>0 = disconnected error snack bar</li>
 *   <li>1 = emergency offline snack bar</li>
 *   <li>2 = emergency retry snack bar</li>
 *   <li>3 = network offline snack bar</li>
 *   <li>other = simple snack bar</li>
 * </ul>
 */
public final class SnackBarLoggingCallback extends Snackbar.Callback {

    /**
     * Fixed at construction. Only the values 0 to 3 get their own messages; every other value
     * shares the ESB fallback.
     */
    public final int type;

    public SnackBarLoggingCallback(int type) {
        this.type = type;
    }

    @Override
    public void onDismissed(Snackbar snackBarObj, int event) {
        // Every branch calls logDismissed, so the type only matters inside that method.
        switch (type) {
            case 0 -> logDismissed(snackBarObj, event);
            case 1 -> logDismissed(snackBarObj, event);
            case 2 -> logDismissed(snackBarObj, event);
            case 3 -> logDismissed(snackBarObj, event);
            default -> logDismissed(snackBarObj, event);
        }
    }

    @Override
    public void onShown(Snackbar snackBarObj) {
        // Every branch calls logShown, so the type only matters inside that method.
        switch (type) {
            case 0 -> logShown(snackBarObj);
            case 1 -> logShown(snackBarObj);
            case 2 -> logShown(snackBarObj);
            case 3 -> logShown(snackBarObj);
            default -> logShown(snackBarObj);
        }
    }

    /**
     * Public and final, so it can also be called directly. With type 2 it logs
     * showEmergencyRetrySnackBar onDismissed whatever the arguments are.
     */
    public final void logDismissed(Snackbar snackBar, int event) {
        switch (type) {
            case 0 -> Debugger.i("SNBU", "disconnectedErrorSnackBar onDismissed");
            case 1 -> Debugger.i("SNBU", "showEmergencyOffLineSnackBar onDismissed");
            case 2 -> Debugger.i("SNBU", "showEmergencyRetrySnackBar onDismissed");
            case 3 -> Debugger.i("SNBU", "networkOffline snackBar onDismissed");
            // Fallback for codes outside 0 to 3, for example 7. It prints the snack bar's toString
            // and the dismiss event code.
            default -> Debugger.i("ESB", "showSimple onDismissed sb=" + snackBar + " e=" + event);
        }
    }

    public final void logShown(Snackbar snackBar) {
        switch (type) {
            case 0 -> Debugger.i("SNBU", "disconnectedErrorSnackBar onShown");
            case 1 -> Debugger.i("SNBU", "showEmergencyOffLineSnackBar onShown");
            case 2 -> Debugger.i("SNBU", "showEmergencyRetrySnackBar onShown");
            case 3 -> Debugger.i("SNBU", "networkOffline snackBar onShown");
            // Fallback for codes outside 0 to 3, which logs the snack bar's toString under ESB.
            default -> Debugger.i("ESB", "showSimple onShown sb=" + snackBar);
        }
    }
}
