/*
 * Compose state named "Show Compose". The only constructor sets showEmptyMessage to false, so
 * every instance equals every other and all share Boolean.hashCode(false).
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;

public final class ShowComposeState extends ComposeState {
    public final boolean showEmptyMessage;

    public ShowComposeState() {
        super("Show Compose", null);
        this.showEmptyMessage = false;
    }

    public boolean equals(Object Other) {

        return this == Other || (Other instanceof ShowComposeState) && this.showEmptyMessage == ((ShowComposeState) Other).showEmptyMessage;
    }

    public int hashCode() {
        boolean showEmpty = this.showEmptyMessage;

        return Boolean.hashCode(showEmpty);
    }

    public String toString() {
        return "ShowComposeState(showEmptyMessage=" + this.showEmptyMessage + ")";
    }
}
