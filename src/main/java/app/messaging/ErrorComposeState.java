/*
 * Compose state named "Error State" that carries an error code and a flag for whether the failed
 * action may be retried. It does not override equals.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;

public final class ErrorComposeState extends ComposeState {
    public final int errorCode;
    public final boolean retryable;

    public ErrorComposeState(int errorCode, boolean retryable) {
        super("Error State", null);
        this.errorCode = errorCode;
        this.retryable = retryable;
    }
}
