/*
 * Reports a message manager error as an int code plus an optional extra string. Two events are
 * equal when both the code and the extra text match, and the hash combines the same two values.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;

public final class MessageErrorEvent extends MessageManagerEvent {
    public final int error;
    public final String extra;

    public MessageErrorEvent(int error, String extra) {
        super("Error", null);
        this.error = error;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MessageErrorEvent)) {
            return false;
        } else {
            MessageErrorEvent other = (MessageErrorEvent)object;
            if (this.error != other.error) {
                return false;
            } else {
                return Checks.areEqual(this.extra, other.extra);
            }
        }
    }

    @Override
    public final int hashCode() {
        int errorHash = Integer.hashCode(this.error);
        String extra = this.extra;
        int extraHash;
        if (extra == null) {
            extraHash = 0;
        } else {
            extraHash = extra.hashCode();
        }

        // Example: error 3 with a null extra gives 3 * 31 + 0 = 93. With extra "a" it gives 93 +
        // 97 = 190, since "a".hashCode() is 97.
        return errorHash * 31 + extraHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Error(error=");
        builder.append(this.error);
        builder.append(", extra=");
        builder.append(this.extra);
        builder.append(")");
        return builder.toString();
    }
}
