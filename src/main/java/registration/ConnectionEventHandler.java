/*
 * Turns connection-state changes of one signaling connection into calls on the processor's current
 * registration state. Each handler is bound to a single connection, so states can tell primary
 * from secondary by identity; states other than CONNECTED and DISCONNECTED are dropped.
 */
package registration;

import net.ConnectionState;

import app.signaling.SignalingConnection;

public final class ConnectionEventHandler {
    public final RegistrationProcessor owner;
    public final SignalingConnection connection;

    public ConnectionEventHandler(RegistrationProcessor ownerParam, SignalingConnection connectionParam) {
        this.owner = ownerParam;
        this.connection = connectionParam;
    }

    public final void onConnectionStateChanged(ConnectionState connectionStateP) {
        if (connectionStateP == ConnectionState.CONNECTED) {
            // The current state is read on each event, so the event reaches whichever state is in
            // effect at that moment.
            this.owner.currentState.onConnected(this.connection);
        } else if (connectionStateP == ConnectionState.DISCONNECTED) {
            this.owner.currentState.onDisconnected(this.connection);
        }
    }
}
