/*
 * Reports delivery progress for one message in a context: the total count, how many received it
 * and how many opened it. All five fields take part in equality and hash in declaration order.
 * toString prints them in that same order and finishes through LogHelper.
 */
package app.events;

import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class MessageDeliveryStatusUpdateEvent extends MessageManagerEvent {
    public final long contextId;
    public final long mid;
    public final int total;
    public final int received;
    public final int opened;

    /**
     * Arguments map straight to fields in the same order. No relation between total, received and
     * opened is enforced.
     */
    public MessageDeliveryStatusUpdateEvent(long contextId, long mid, int total, int received, int opened) {
        super("MessageDeliveryStatusUpdate", null);
        this.contextId = contextId;
        this.mid = mid;
        this.total = total;
        this.received = received;
        this.opened = opened;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MessageDeliveryStatusUpdateEvent)) {
            return false;
        } else {
            MessageDeliveryStatusUpdateEvent other = (MessageDeliveryStatusUpdateEvent)object;
            if (this.contextId != other.contextId) {
                return false;
            } else if (this.mid != other.mid) {
                return false;
            } else if (this.total != other.total) {
                return false;
            } else if (this.received != other.received) {
                return false;
            } else {
                return this.opened == other.opened;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example with contextId 1, mid 2, total 3, received 4 and opened 5: 1*31=31,
        // (2+31)*31=1023, (3+1023)*31=31806, (4+31806)*31=986110, and 5+986110 gives 986115.
        int result = Long.hashCode(this.contextId) * 31;
        result = (Long.hashCode(this.mid) + result) * 31;
        result = (Integer.hashCode(this.total) + result) * 31;
        result = (Integer.hashCode(this.received) + result) * 31;
        return Integer.hashCode(this.opened) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessageDeliveryStatusUpdate(contextId=");
        builder.append(this.contextId);
        builder.append(", mid=");
        builder.append(this.mid);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", received=");
        builder.append(this.received);
        builder.append(", opened=");
        // The builder, now ending in the opened label, goes to LogHelper.appendIntSuffix with the
        // opened value and the closing parenthesis, and the String it returns is handed back
        // directly.
        return LogHelper.appendIntSuffix(builder, this.opened, ")");
    }
}
