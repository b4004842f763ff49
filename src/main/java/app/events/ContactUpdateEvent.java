package app.events;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

/**
 * New messages arrived in a message context; hasMore tells that further messages are still being
 * fetched.
 */
public final class ContactUpdateEvent extends MessageManagerEvent {
    public final long contextId;
    public final long[] newMessageIds;
    public final boolean hasMore;

    public ContactUpdateEvent(long contextId, long[] newMessageIds, boolean hasMore) {
        super("ContactUpdate", null);
        this.contextId = contextId;
        this.newMessageIds = newMessageIds;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ContactUpdate(contextId=" + contextId + ", hasMore=" + hasMore + ")";
    }
}
