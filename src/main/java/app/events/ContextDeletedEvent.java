/*
 * Reports that a message context was deleted, identified only by its numeric id. Two events are
 * equal exactly when their ids match, and the hash comes from that same id.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class ContextDeletedEvent extends MessageManagerEvent {
    public final long contextId;

    public ContextDeletedEvent(long contextId) {
        super("ContextDeleted", null);
        this.contextId = contextId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ContextDeletedEvent)) {
            return false;
        } else {
            return this.contextId == ((ContextDeletedEvent)object).contextId;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. A contextId of 5 hashes to 5, while
        // 4294967296 (2^32) hashes to 1.
        return Long.hashCode(this.contextId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ContextDeleted(contextId=");
        builder.append(this.contextId);
        builder.append(")");
        return builder.toString();
    }
}
