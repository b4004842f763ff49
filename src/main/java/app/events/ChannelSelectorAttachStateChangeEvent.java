/*
 * Event recording whether the channel selector is attached, held in one boolean. Equality and hash
 * depend only on that flag, so two events with the same value are interchangeable as map keys.
 * toString labels the field isAttached.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;

public final class ChannelSelectorAttachStateChangeEvent extends ChannelSelectorEvent {
    public final boolean attached;

    public ChannelSelectorAttachStateChangeEvent(boolean attached) {
        super("ChannelSelectorAttachStateChange", null);
        this.attached = attached;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ChannelSelectorAttachStateChangeEvent))
            return false;
        ChannelSelectorAttachStateChangeEvent other = (ChannelSelectorAttachStateChangeEvent) obj;
        if (!(this.attached == other.attached))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false.
        return Boolean.hashCode(this.attached);
    }

    public String toString() {
        return "ChannelSelectorAttachStateChange(" + "isAttached=" + this.attached + ")";
    }
}
