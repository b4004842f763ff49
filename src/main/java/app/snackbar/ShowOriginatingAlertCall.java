/*
 * Dialog event named ShowOriginatingAlertCallDialog that carries a required emergency alert call.
 */
package app.snackbar;

import app.text.Checks;

import com.milalia.eptt.android.service.EmergencyCall;

public final class ShowOriginatingAlertCall extends DialogEvent {
    public final EmergencyCall alertCall;

    public ShowOriginatingAlertCall(EmergencyCall emergencycall) {
        // The dialog name is fixed, so every instance reports the same name.
        super("ShowOriginatingAlertCallDialog");
        Checks.checkNotNullParam("eschatCall", emergencycall);
        alertCall = emergencycall;
    }
}
