/*
 * Carries the CallCollector that went idle to call manager listeners; the base gets only the event
 * name.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.CallCollector;

/**
 * The call went idle.
 */
public final class CallIdleEvent extends CallManagerEvent {
    public final CallCollector call;

    public CallIdleEvent(CallCollector call) {
        // The second base argument is left null.
        super("CallIdle", null);
        this.call = call;
    }
}
