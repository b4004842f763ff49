/*
 * Carries the CallCollector that went held to call manager listeners; the base gets only the event
 * name.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.CallCollector;

/**
 * The call went held.
 */
public final class CallHeldEvent extends CallManagerEvent {
    public final CallCollector call;

    public CallHeldEvent(CallCollector call) {
        // The second base argument is left null.
        super("CallHeld", null);
        this.call = call;
    }
}
