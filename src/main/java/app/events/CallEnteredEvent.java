/*
 * A call manager event named "CallEntered" with no payload, shared through a single instance.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

/**
 * The user got into a call.
 */
public final class CallEnteredEvent extends CallManagerEvent {
    public static final CallEnteredEvent INSTANCE = new CallEnteredEvent();

    /**
     * Private, so INSTANCE is the only object.
     */
    private CallEnteredEvent() {
        super("CallEntered", null);
    }
}
