package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

/**
 * An error the call manager reported for one call, with optional extra text.
 */
public final class CallErrorEvent extends CallManagerEvent {
    public final int callId;
    public final int error;
    public final String extra;

    public CallErrorEvent(int callId, int error, String extra) {
        super("CallError", null);
        this.callId = callId;
        this.error = error;
        this.extra = extra;
    }
}
