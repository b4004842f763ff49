/*
 * Summarises a message list update with new, unopened and total message counts, plus whether more
 * messages remain. The four values are kept unchanged, and equality and hash use all of them in
 * declaration order.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class MessageListUpdateEvent extends MessageManagerEvent {
    public final int newMessageCount;
    public final int unopenedCount;
    public final int totalCount;
    public final boolean hasMore;

    /**
     * No checks run here, so the counts are kept exactly as given, including negative values or an
     * unopened count larger than the total.
     */
    public MessageListUpdateEvent(int newMessageCount, int unopenedCount, int totalCount, boolean hasMore) {
        super("MessageListUpdate", null);
        this.newMessageCount = newMessageCount;
        this.unopenedCount = unopenedCount;
        this.totalCount = totalCount;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MessageListUpdateEvent)) {
            return false;
        } else {
            MessageListUpdateEvent other = (MessageListUpdateEvent)object;
            if (this.newMessageCount != other.newMessageCount) {
                return false;
            } else if (this.unopenedCount != other.unopenedCount) {
                return false;
            } else if (this.totalCount != other.totalCount) {
                return false;
            } else {
                return this.hasMore == other.hasMore;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example with counts 1, 2 and 3 and hasMore true: 1*31=31, (2+31)*31=1023,
        // (3+1023)*31=31806, and adding 1231 gives 33037.
        int result = Integer.hashCode(this.newMessageCount) * 31;
        result = (Integer.hashCode(this.unopenedCount) + result) * 31;
        result = (Integer.hashCode(this.totalCount) + result) * 31;
        // A false hasMore adds 1237 instead of 1231, so the two cases differ by 6.
        return Boolean.hashCode(this.hasMore) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessageListUpdate(newMessageCount=");
        builder.append(this.newMessageCount);
        builder.append(", unopenedCount=");
        builder.append(this.unopenedCount);
        builder.append(", totalCount=");
        builder.append(this.totalCount);
        builder.append(", hasMore=");
        builder.append(this.hasMore);
        builder.append(")");
        return builder.toString();
    }
}
