package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.core.common.CallHistEntry;

/**
 * A call history entry was recorded; the recents list refreshes on it.
 */
public final class CallHistoryEvent extends CallManagerEvent {
    public final CallHistEntry entry;

    public CallHistoryEvent(CallHistEntry entry) {
        super("CallHistory", null);
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "CallHistory(entry=" + entry + ")";
    }
}
