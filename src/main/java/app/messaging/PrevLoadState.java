/*
 * Compose state named "Prev Load" that carries a loading flag. It does not override equals.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;

public final class PrevLoadState extends ComposeState {
    public final boolean loading;

    public PrevLoadState(boolean loading) {
        super("Prev Load", null);
        this.loading = loading;
    }
}
