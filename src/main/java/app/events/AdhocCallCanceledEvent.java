package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

/**
 * An ad hoc call was canceled before it started; carries the end reason and the ids it was placed to.
 */
public final class AdhocCallCanceledEvent extends CallManagerEvent {
    public final int[] uids;
    public final int reason;

    public AdhocCallCanceledEvent(int[] uids, int reason) {
        super("AdhocCallCanceled", null);
        this.uids = uids;
        this.reason = reason;
    }
}
