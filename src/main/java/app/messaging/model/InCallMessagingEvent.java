/*
 * Immutable event pairing a channel's info with whether its messages are unopened; equality and
 * hash use both fields.
 */
package app.messaging.model;

import app.text.Checks;
import com.milalia.eptt.android.common.ChannelInfo;

/**
 *  In-call messaging event for a channel context.
 */
public final class InCallMessagingEvent {

    public final ChannelInfo contextInfo;
    public final boolean unopened;

    public InCallMessagingEvent(ChannelInfo contextInfo, boolean unopened) {
        super();
        // contextInfo has no null check. equals compares it through Checks.areEqual, while
        // hashCode calls contextInfo.hashCode() directly.
        this.contextInfo = contextInfo;
        this.unopened = unopened;
    }

    @Override
    public final boolean equals(Object obj) {
        InCallMessagingEvent other;
        if (this != obj) {
            if (!(obj instanceof InCallMessagingEvent)) {
                return false;
            } else {
                other = (InCallMessagingEvent)obj;

                if (!Checks.areEqual(this.contextInfo, other.contextInfo)) {
                    return false;
                } else if (this.unopened != other.unopened) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.contextInfo.hashCode();
        // Combines the contextInfo hash times 31 with the hash of the flag.
        return result * 31 + Boolean.hashCode(this.unopened);
    }

    @Override
    public final String toString() {
        return "InCallMessagingEvent(contextInfo=" + this.contextInfo + ", unopened="
                + this.unopened + ")";
    }
}
