/*
 * Value event that names an updated channel by id. Two events are equal exactly when their ids
 * match, and the hash is the id's Integer hash. An id of 7 prints as "ChannelUpdated(id=7)".
 */
package app.channel.control;

public final class ChannelUpdatedEvent {
    public final int channelId;

    public ChannelUpdatedEvent(int channelId) {
        this.channelId = channelId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelUpdatedEvent)) {
            return false;
        }
        return this.channelId == ((ChannelUpdatedEvent) other).channelId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelUpdated(id=");
        sb.append(this.channelId);
        sb.append(')');
        return sb.toString();
    }
}
