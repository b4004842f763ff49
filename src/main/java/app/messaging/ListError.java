/*
 * MessageListState that carries an int error code and passes null as the superclass's marker
 * argument.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;

public final class ListError extends MessageListState {
    public final int errorCode;

    public ListError(int errorCode) {
        super(null);
        this.errorCode = errorCode;
    }
}
