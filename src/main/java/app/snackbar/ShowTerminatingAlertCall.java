/*
 * Dialog event named ShowTerminatingAlertCallDialog carrying an emergency alert call, which,
 * unlike the originating variant, is not null-checked.
 */
package app.snackbar;

import com.milalia.eptt.android.service.EmergencyCall;

public final class ShowTerminatingAlertCall extends DialogEvent {
    public final EmergencyCall alertCall;

    public ShowTerminatingAlertCall(EmergencyCall emergencycall) {
        super("ShowTerminatingAlertCallDialog");
        alertCall = emergencycall;
    }
}
