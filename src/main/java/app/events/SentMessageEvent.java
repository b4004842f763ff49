/*
 * Reports the outcome of sending a message: the context, a temporary id, the message id and a
 * result code. All four fields take part in equality and hash in declaration order, and toString
 * finishes through LogHelper.
 */
package app.events;

import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class SentMessageEvent extends MessageManagerEvent {
    public final long contextId;
    public final long tmpId;
    public final long mid;
    public final int result;

    /**
     * Argument order matches field order here, unlike the message result event, whose constructor
     * reorders its arguments.
     */
    public SentMessageEvent(long contextId, long tmpId, long mid, int result) {
        super("SentMessage", null);
        this.contextId = contextId;
        this.tmpId = tmpId;
        this.mid = mid;
        this.result = result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SentMessageEvent)) {
            return false;
        } else {
            SentMessageEvent other = (SentMessageEvent)object;
            if (this.contextId != other.contextId) {
                return false;
            } else if (this.tmpId != other.tmpId) {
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
        int hash = Long.hashCode(this.contextId);
        // Folds two steps of the usual chain into one expression. With contextId 1, tmpId 2 and
        // mid 3: 1*31+2=33, then 33*31+3=1026; with result 4 the next line gives 1026*31+4=31810.
        hash = (hash * 31 + Long.hashCode(this.tmpId)) * 31 + Long.hashCode(this.mid);
        return hash * 31 + Integer.hashCode(this.result);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SentMessage(contextId=");
        builder.append(this.contextId);
        builder.append(", tmpId=");
        builder.append(this.tmpId);
        builder.append(", mid=");
        builder.append(this.mid);
        builder.append(", result=");
        return LogHelper.appendIntSuffix(builder, this.result, ")");
    }
}
