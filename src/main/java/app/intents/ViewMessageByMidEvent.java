/*
 * Event that asks to view one message, identified by a long id. Equality and hash depend only on
 * that id.
 */
package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

public final class ViewMessageByMidEvent extends IntentEvent {
    public final long mid;

    public ViewMessageByMidEvent(long mid) {
        super(null);
        this.mid = mid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewMessageByMidEvent) {
                ViewMessageByMidEvent otherViewMessage = (ViewMessageByMidEvent) other;
                return this.mid == otherViewMessage.mid;
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together (value ^ value >>> 32), so ids
        // that differ only in the upper half still spread out.
        return Long.hashCode(this.mid);
    }

    @Override
    public final String toString() {
        return "ViewMessageByMid(mid=" + this.mid + ")";
    }
}
