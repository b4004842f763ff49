package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;

/**
 * A new call appeared at the call manager.
 */
public final class NewCallEvent extends CallManagerEvent {
    public final EmergencyCall call;

    public NewCallEvent(EmergencyCall call) {
        super("NewCall", null);
        this.call = call;
    }
}
