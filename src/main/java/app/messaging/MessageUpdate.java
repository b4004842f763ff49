/*
 * Immutable wrapper around one MessageDetails, whose equality and hash it takes over directly.
 */
package app.messaging;

import app.text.Checks;

import com.milalia.eptt.android.common.MessageDetails;

public final class MessageUpdate {

    public final MessageDetails message;

    /**
     * The message must be non-null, which lets hashCode call it without a guard.
     */
    public MessageUpdate(MessageDetails message1) {
        Checks.checkNotNullParam("message", message1);
        this.message = message1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageUpdate)) return false;

        MessageUpdate that = (MessageUpdate) o;

        // Two updates are equal exactly when their wrapped messages are, per Checks.areEqual.
        if (!Checks.areEqual(message, that.message)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "MessageUpdate(message=" + message + ')';
    }

}
