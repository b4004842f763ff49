/*
 * ESChatEvent carrying an int state. Only null is passed to the ESChatEvent constructor. equals
 * compares just that state, and hashCode returns the int unchanged, so state 3 hashes to 3.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.voice.LogHelper;

public final class TransactionProcessorStateChangeEvent extends ESChatEvent {
    public final int state;

    public TransactionProcessorStateChangeEvent(int state) {
        super(null);
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TransactionProcessorStateChangeEvent))
            return false;
        TransactionProcessorStateChangeEvent other = (TransactionProcessorStateChangeEvent) obj;
        if (!(this.state == other.state))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.state);
    }

    public String toString() {
        // The text is built by LogHelper.appendIntSuffix from the prefix builder, the state and a
        // closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("TransactionProcessorStateChange(" + "state="), this.state, ")");
    }
}
