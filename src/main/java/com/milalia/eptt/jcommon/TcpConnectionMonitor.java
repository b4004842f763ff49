/*
 * Coordinates the two sockets of a TcpConnectionPair, which race to connect to the same peer. The
 * first socket to report a connection wins: the other is stopped and the pair's listener gets
 * onStarted exactly once. Disconnection is reported to the pair's listener only once, and only
 * when the failing socket's partner is also closed.
 */
package com.milalia.eptt.jcommon;

import network.NetworkErrors;
import com.milalia.eptt.core.platform.DebugLog;

public final class TcpConnectionMonitor {
    public boolean connected;
    public boolean disconnected;
    public final TcpConnectionPair tcpConnection;

    public TcpConnectionMonitor(TcpConnectionPair tcpConnectionPair) {
        tcpConnection = tcpConnectionPair;
        connected = false;
        disconnected = false;
    }

    /**
     * The connected flag is checked and set under the monitor, so a second socket that connects
     * later only logs and returns.
     */
    public final void onSocketConnected(TcpConnection tcpConnection) {
        synchronized (this) {
            DebugLog.debug4(8, "TCP[", this.tcpConnection.connectionId, "]: socket ",
                    tcpConnection == this.tcpConnection.connectionA ? "A" : "B", " connected");

            if (connected) {
                DebugLog.debug2(2, "TCP[", this.tcpConnection.connectionId,
                        "]: socket already connected. Drop this one.");
                return;
            }
            connected = true;
        }

        // the first socket to connect wins; the other one is closed
        TcpConnectionPair pair = this.tcpConnection;
        if (tcpConnection == pair.connectionA) {
            DebugLog.debug2(8, "TCP[", pair.connectionId, "]: close socket B");
            this.tcpConnection.connectionB.stop();
        } else if (tcpConnection == pair.connectionB) {
            DebugLog.debug2(8, "TCP[", pair.connectionId, "]: close socket A");
            this.tcpConnection.connectionA.stop();
        }

        // Runs outside the lock, after the losing socket has been stopped.
        this.tcpConnection.listener.onStarted();
    }

    public final void onSocketDisconnected(TcpConnection tcpConnection, String reason) {
        TcpConnection connectionA = this.tcpConnection.connectionA;
        // Each flag is true when that socket is the one failing or is already closed, read before
        // taking the lock.
        boolean isClosed = tcpConnection == connectionA || connectionA.isClosed();
        TcpConnection connectionB = this.tcpConnection.connectionB;
        boolean isClosed2 = tcpConnection == connectionB || connectionB.isClosed();
        TcpConnectionPair pair;
        boolean report = false;
        synchronized (this) {
            DebugLog.debug5(8, "TCP[", this.tcpConnection.connectionId, "]: socket ",
                    tcpConnection == this.tcpConnection.connectionA ? "A" : "B", " disconnected. ", reason);
            if (disconnected) {
                DebugLog.debug2(2, "TCP[", this.tcpConnection.connectionId,
                        "]: socket already disconnected. Drop this one.");
                return;
            }
            pair = this.tcpConnection;
            // only report once both sockets are gone
            if ((tcpConnection == pair.connectionA && isClosed2) || (tcpConnection == pair.connectionB && isClosed)) {
                disconnected = true;
                report = true;
            }
        }
        if (report) {
            // A pair that never connected, while radioState is set, also logs a network error
            // before the reason is passed on.
            if (!connected && pair.platform.radioState != null) {
                Debugger.e("SNM", "Network error: ".concat(NetworkErrors.describe(2)));
            }
            this.tcpConnection.listener.onText(reason);
        }
    }
}
