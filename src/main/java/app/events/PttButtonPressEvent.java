/*
 * ESChatEvent for a button press, recording in one boolean whether the floor was requested.
 * Equality and hash use only that flag, so two presses with the same value compare equal.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;

public final class PttButtonPressEvent extends ESChatEvent {
    public final boolean floorRequested;

    public PttButtonPressEvent(boolean floorRequested) {
        super(null);
        this.floorRequested = floorRequested;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PttButtonPressEvent))
            return false;
        PttButtonPressEvent other = (PttButtonPressEvent) obj;
        if (!(this.floorRequested == other.floorRequested))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1231 when the floor was requested and 1237 when not.
        return Boolean.hashCode(this.floorRequested);
    }

    public String toString() {
        return "PttButtonPress(" + "floorRequested=" + this.floorRequested + ")";
    }
}
