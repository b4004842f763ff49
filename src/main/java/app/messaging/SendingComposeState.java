/*
 * Compose state named "Sending State" that carries a sending flag. It does not override equals.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;

public final class SendingComposeState extends ComposeState {
    public final boolean sending;

    public SendingComposeState(boolean sending) {
        super("Sending State", null);
        this.sending = sending;
    }
}
