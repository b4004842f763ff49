/*
 * Carries the CallCollector that went connected to call manager listeners; the base gets only the
 * event name.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.CallCollector;

/**
 * The call went connected.
 */
public final class CallConnectedEvent extends CallManagerEvent {
    public final CallCollector call;

    public CallConnectedEvent(CallCollector call) {
        // The second base argument is left null.
        super("CallConnected", null);
        this.call = call;
    }
}
