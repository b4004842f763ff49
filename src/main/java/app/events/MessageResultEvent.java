/*
 * Reports the result of a message transaction for a context and message id. The constructor takes
 * transactionType, result, contextId and mid in that order. The fields, equals, hashCode and
 * toString all use contextId, transactionType, mid, result instead.
 */
package app.events;

import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class MessageResultEvent extends MessageManagerEvent {
    public final long contextId;
    public final int transactionType;
    public final long mid;
    public final int result;

    /**
     * Example: new MessageResultEvent(7, 0, 1, 2) sets transactionType 7, result 0, contextId 1
     * and mid 2.
     */
    public MessageResultEvent(int transactionType, int result, long contextId, long mid) {
        super("Result", null);
        this.contextId = contextId;
        this.transactionType = transactionType;
        this.mid = mid;
        this.result = result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MessageResultEvent)) {
            return false;
        } else {
            MessageResultEvent other = (MessageResultEvent)object;
            if (this.contextId != other.contextId) {
                return false;
            } else if (this.transactionType != other.transactionType) {
                return false;
            } else if (this.mid != other.mid) {
                return false;
            } else {
                return this.result == other.result;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example with contextId 1, transactionType 7, mid 2 and result 0: 31, then
        // (7+31)*31=1178, then (2+1178)*31=36580, and adding 0 leaves 36580.
        int hash = Long.hashCode(this.contextId) * 31;
        hash = (Integer.hashCode(this.transactionType) + hash) * 31;
        hash = (Long.hashCode(this.mid) + hash) * 31;
        return Integer.hashCode(this.result) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Result(contextId=");
        builder.append(this.contextId);
        builder.append(", transactionType=");
        builder.append(this.transactionType);
        builder.append(", mid=");
        builder.append(this.mid);
        builder.append(", result=");
        // LogHelper.appendIntSuffix receives the result value and the closing parenthesis and
        // supplies the String this method returns.
        return LogHelper.appendIntSuffix(builder, this.result, ")");
    }
}
