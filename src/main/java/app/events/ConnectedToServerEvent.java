/*
 * Immutable ESChatEvent reporting server connectivity as a single boolean. equals compares only
 * that flag, and hashCode mirrors it, so equal events hash alike.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;

public final class ConnectedToServerEvent extends ESChatEvent {
    public final boolean connected;

    public ConnectedToServerEvent(boolean connected) {
        // Null goes to the ESChatEvent constructor, and the flag is the only state this class
        // adds.
        super(null);
        this.connected = connected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ConnectedToServerEvent))
            return false;
        ConnectedToServerEvent other = (ConnectedToServerEvent) obj;
        if (!(this.connected == other.connected))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1231 when connected and 1237 when not.
        return Boolean.hashCode(this.connected);
    }

    public String toString() {
        return "ConnectedToServer(" + "connected=" + this.connected + ")";
    }
}
