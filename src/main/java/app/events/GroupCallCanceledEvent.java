package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

/**
 * A group call was canceled before it started; emergencyAutoRetry tells an emergency call the
 * server will retry.
 */
public final class GroupCallCanceledEvent extends CallManagerEvent {
    public final int groupId;
    public final int reason;
    public final boolean emergencyAutoRetry;

    public GroupCallCanceledEvent(int groupId, int reason, boolean emergencyAutoRetry) {
        super("GroupCallCanceled", null);
        this.groupId = groupId;
        this.reason = reason;
        this.emergencyAutoRetry = emergencyAutoRetry;
    }
}
