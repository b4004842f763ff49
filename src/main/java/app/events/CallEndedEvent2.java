/*
 * A call manager event named "CallEnded" that carries no call, shared as one instance.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

/**
 * The call has ended.
 */
public final class CallEndedEvent2 extends CallManagerEvent {
    public static final CallEndedEvent2 INSTANCE = new CallEndedEvent2();

    /**
     * Private, so INSTANCE is the only object.
     */
    private CallEndedEvent2() {
        super("CallEnded", null);
    }
}
