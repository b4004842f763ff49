/*
 * Collects events from both UdpChannels of one DualUdpSocket and forwards them to that socket's
 * ConnectionListener. The first channel to receive a packet becomes currentSocket, and the other
 * channel's send queue is flushed. onStarted fires at most once. A closing text is passed on only
 * after both channels have reported closing.
 */
package com.milalia.eptt.jcommon;

import network.NetworkErrors;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ConnectionListener;
import com.milalia.eptt.core.platform.DebugLog;

public final class UdpEventListener {
    public final DualUdpSocket conn;
    /**
     * Set by the first onConnected and never cleared here. It keeps onStarted from firing twice
     * and records whether any channel connected before both closed.
     */
    public boolean connected;

    public UdpEventListener(final DualUdpSocket conn) {
        this.conn = conn;
        this.connected = false;
    }

    public final void onConnected(final UdpChannel source) {
        DebugLog.debug4(8, "UDP[", conn.id, "]: Socket ", (source == conn.socketA) ? "A" : "B", " Connected");
        final ConnectionListener sink = conn.listener;
        if (sink != null) {
            if (!connected) {
                sink.onStarted();
            }
        }
        connected = true;
    }

    public final void onPacketReceived(final UdpChannel source, final Packet p) {
        DebugLog.debug5(64, "UDP[", conn.id, "]: Got ", p.len, " bytes on socket ",
                (source == conn.socketA) ? "A" : "B");

        // Only the first receiving channel wins; once currentSocket is set, neither branch runs
        // again. Example: if B receives first, currentSocket becomes socketB and socketA's queue
        // is cleared, but later packets from A are still forwarded below.
        if (source == conn.socketA && conn.currentSocket == null) {
            DebugLog.debug2(8, "UDP[", conn.id, "]: Successful RX on socket A.");
            conn.currentSocket = conn.socketA;
            conn.socketB.flush();
        } else if (source == conn.socketB && conn.currentSocket == null) {
            DebugLog.debug2(8, "UDP[", conn.id, "]: Successful RX on socket B.");
            conn.currentSocket = conn.socketB;
            conn.socketA.flush();
        }

        final ConnectionListener sink = conn.listener;
        if (sink != null) {
            sink.onPacket(p);
        }
    }

    public final void onSocketClosed(final UdpChannel source, final String msg) {
        /* The connection goes down only once both sockets are closed. */
        synchronized (conn.lock) {
            if (source == conn.socketA) {
                conn.socketAFailed = true;
            } else if (source == conn.socketB) {
                conn.socketBFailed = true;
            }
            if (conn.socketAFailed && conn.socketBFailed) {
                DebugLog.debug2(2, "UDP[", conn.id, "]: Both sockets closed");

                // The network error is logged only when no channel ever connected and the config
                // has a radioState.
                if (!connected && conn.config.radioState != null) {
                    Debugger.e("SNM", "Network error: ".concat(NetworkErrors.getErrorText(1)));
                }

                final ConnectionListener sink = conn.listener;
                if (sink != null) {
                    sink.onText(msg);
                }
            }
        }
    }
}
