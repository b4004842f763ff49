/*
 * ESChatEvent delivering a MessageCache under the field name messageManager. equals compares it
 * through Checks.isEqual, and hashCode delegates to the cache's own hash. toString prints it as
 * mm.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.MessageCache;

public final class MessageManagerAvailableEvent extends ESChatEvent {
    public final MessageCache messageManager;

    public MessageManagerAvailableEvent(MessageCache messageManager) {
        super(null);
        // Stored with no argument check. Only null is passed up to the ESChatEvent constructor.
        this.messageManager = messageManager;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MessageManagerAvailableEvent))
            return false;
        MessageManagerAvailableEvent other = (MessageManagerAvailableEvent) obj;
        if (!Checks.isEqual(this.messageManager, other.messageManager))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.messageManager.hashCode();
    }

    public String toString() {
        return "MessageManagerAvailable(" + "mm=" + this.messageManager + ")";
    }
}
