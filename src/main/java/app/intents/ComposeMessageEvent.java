/*
 * Event that wraps the message data to compose. Two events holding equal IntentMessageData are
 * equal, and the hash comes from that data alone.
 */
package app.intents;

import app.text.Checks;

import com.milalia.eptt.android.intents.IntentEvent;

public final class ComposeMessageEvent extends IntentEvent {
    public final IntentMessageData data;

    public ComposeMessageEvent(IntentMessageData data) {
        // The data is stored as given, with no null check, unlike the code in ActivateEvent.
        super(null);
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ComposeMessageEvent) {
                ComposeMessageEvent otherComposeMessageEvent = (ComposeMessageEvent) other;
                if (Checks.areEqual(this.data, otherComposeMessageEvent.data)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Delegates to IntentMessageData.hashCode, which folds every field, so it stays consistent
        // with the data-based equals.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "ComposeMessage(data=" + this.data + ")";
    }
}
