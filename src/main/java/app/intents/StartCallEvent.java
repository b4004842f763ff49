/*
 * Event that wraps the message data for a call to start. Equality and hashing depend only on that
 * IntentMessageData, so equal data means equal events.
 */
package app.intents;

import app.text.Checks;

import com.milalia.eptt.android.intents.IntentEvent;

public final class StartCallEvent extends IntentEvent {
    public final IntentMessageData data;

    public StartCallEvent(IntentMessageData data) {
        super(null);
        // The data is stored as given, with no null check.
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StartCallEvent) {
                StartCallEvent otherStartCallEvent = (StartCallEvent) other;
                if (Checks.areEqual(this.data, otherStartCallEvent.data)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "StartCall(data=" + this.data + ")";
    }
}
