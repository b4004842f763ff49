/*
 * Mutable holder for unread-message figures: the newest and oldest unread ids and the unread
 * count. Equality and hash use all three fields. Changing a field after the object is used as a
 * hash key therefore changes its hash.
 */
package app.messaging.model;

import app.util.HashUtil;

/**
 * @property lastMessageId - DB id of last unread message
 * @property newMessCount - Total count of unread messages
 * @property firstNewMessId - DB id of the oldest unread message
 */
public final class UnOpenedMessage {
    /**
     * Every field starts at 0, because the class declares no constructor and callers set the
     * values afterwards.
     */
    public long lastMessageId;
    public int newMessCount;
    public long firstNewMessId;

    @Override
    public final boolean equals(Object obj) {
        UnOpenedMessage other;
        if (this != obj) {
            if (!(obj instanceof UnOpenedMessage)) {
                return false;
            }

            other = (UnOpenedMessage)obj;
            if (this.lastMessageId != other.lastMessageId) {
                return false;
            } else if (this.newMessCount != other.newMessCount) {
                return false;
            } else if (this.firstNewMessId != other.firstNewMessId) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folded in the order lastMessageId, newMessCount, firstNewMessId with multiplier 31; the
        // last hash is added without a final multiply.
        int result = Long.hashCode(this.lastMessageId) * 31;
        result = HashUtil.hashInt(this.newMessCount, result, 31);
        return Long.hashCode(this.firstNewMessId) + result;
    }

    @Override
    public final String toString() {
        return "UnOpenedMessage(lastMessageId=" + this.lastMessageId + ", newMessCount="
                + this.newMessCount + ", firstNewMessId=" + this.firstNewMessId + ")";
    }
}
