/*
 * Handles socket errors for two owner types, chosen by kind. In both paths an error from a socket
 * that is no longer the owner's current one is logged and dropped. A TCP error marks the
 * SignalingConnection as DISCONNECTED, clears pendingSince, closes and forgets the socket, turns
 * signing off when the connection is not registered, and then notifies the listener. A UDP error
 * on a started DataPlane calls sendPending; it does not change the DataPlane's state.
 */
package app.sod;

import app.signaling.SignalingConnection;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerJ;
import com.milalia.eptt.core.platform.PlatformMarkerK;

import net.ConnectionState;

import app.queue.Task;

// kind 0: UDP socket error of a DataPlane; any other kind: TCP socket error of a SignalingConnection
public final class SocketErrorTask extends Task {
    public final int kind;
    public final String message;
    public final Object socket;
    public final Object owner;

    public SocketErrorTask(
            int kind,
            String message,
            Object owner,
            Object socket) {
        this.kind = kind;
        this.message = message;
        this.socket = socket;
        this.owner = owner;
    }

    @Override
    public void process() {
        switch (kind) {
            // default is written first, but Java still matches case 0 whatever order the cases
            // appear in.
            default:
                SignalingConnection sgc = (SignalingConnection) owner;
                PlatformMarkerJ tc = (PlatformMarkerJ) socket;
                int x = sgc.connectionId;
                if (sgc.tcpSocket != tc) {
                    DebugLog.debug2(8, "SC[", x, "]: TCP Socket mismatch. Drop error event.");
                } else {
                    DebugLog.debug7(1, "SC[", Integer.valueOf(x), "-"
                            + sgc.describeAddress() + "]: TCP socket error: ", Integer.valueOf(0),
                            ": ", message, ", state=", sgc.state);
                    // pendingSince is set to -1 together with DISCONNECTED.
                    sgc.state = ConnectionState.DISCONNECTED;
                    sgc.pendingSince = -1L;
                    // The socket is closed only when one is held, and is then nulled, so any later
                    // event from the old socket fails the identity check above.
                    if (sgc.tcpSocket != null) {
                        sgc.tcpSocket.close();
                        sgc.addressFormatter.getClass();
                        sgc.tcpSocket = null;
                    }
                    // signingEnabled is cleared only when the connection is not registered; a
                    // registered connection keeps its setting.
                    if (!sgc.registered) {
                        sgc.signingEnabled = false;
                    }
                    // The state is set to DISCONNECTED before the listener is notified.
                    sgc.listener.onConnectionStateChanged(sgc.state);
                }
                break;
            case 0:
                PlatformMarkerK su = (PlatformMarkerK) socket;
                DataPlane dataplane = (DataPlane) owner;
                x = dataplane.channelId;
                if (su != dataplane.transport) {
                    DebugLog.debug2(8, "DP[", x, "]: UDP Socket mismatch. Drop error event.");
                } else {
                    DebugLog.debug4(1, "DP[", x, "]: Socket error: ", "0: ", message);
                    // An unstarted DataPlane logs the error and does nothing else.
                    if (dataplane.started) {
                        dataplane.sendPending();
                    }
                }
                break;
        }
    }
}
