/*
 * Immutable delivery counts for one message in one context: total, received and opened. equals
 * compares all five fields and hashCode combines the same five, so a delivery with any changed
 * count is a different value.
 */
package app.messaging;

import app.voice.LogHelper;
import app.util.HashUtil;

public final class MessageDelivery {

    public final long contextId;
    public final long messageId;
    public final int total;
    public final int received;
    public final int opened;

    public MessageDelivery(long contextId, long mid, int total, int received, int opened) {
        this.contextId = contextId;
        this.messageId = mid;
        this.total = total;
        this.received = received;
        this.opened = opened;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof MessageDelivery)) {
            return false;
        }
        MessageDelivery other = (MessageDelivery) Other;
        if (this.contextId != other.contextId) {
            return false;
        }
        if (this.messageId != other.messageId) {
            return false;
        }
        if (this.total != other.total) {
            return false;
        }
        if (this.received != other.received) {
            return false;
        }
        return this.opened == other.opened;
    }

    public int hashCode() {
        // The hash starts from contextId times 31 and adds messageId, then folds in total,
        // received and opened in that order, matching equals field by field.
        int result = (Long.hashCode(this.messageId) + Long.hashCode(this.contextId) * 31) * 31;
        result = HashUtil.combineInt(this.total, result, 31);
        result = HashUtil.combineInt(this.received, result, 31);
        return Integer.hashCode(this.opened) + result;
    }

    public String toString() {
        // The output labels messageId as "mid", which is the constructor's parameter name.
        return LogHelper.appendIntSuffix(new StringBuilder("MessageDelivery(contextId=").append(this.contextId).append(", mid=").append(this.messageId)
                .append(", total=").append(this.total).append(", received=").append(this.received).append(", opened="), this.opened, ")");
    }
}
