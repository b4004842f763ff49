/*
 * Reads framed packets from a TcpConnection's socket on its own thread and hands each one to the
 * connection pair's listener. Each frame is two 254 bytes, a two-byte big-endian length, then that
 * many data bytes. The input stream is taken under the owner's lock at start, and any read failure
 * while running is reported once through the owner's listener as a socket disconnect, which ends
 * the thread.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.TcpSocket;

import java.io.IOException;
import java.io.InputStream;

public final class TcpReceiver implements Runnable {
    public InputStream input;
    public final TcpConnection owner;
    public boolean running;
    public final Thread thread;

    public TcpReceiver(TcpConnection tcpConnection, String label) {
        owner = tcpConnection;
        input = null;
        running = true;
        // Thread name joins the label with the manager's connection id; the thread is started by
        // TcpSender once the socket has connected.
        thread = new Thread(this, "TcpRx-" + label + tcpConnection.manager.connectionId);
    }

    @Override
    public final void run() {
        try {
            // The stream is fetched under the owner's lock so it cannot race with TcpSender
            // closing and clearing the socket.
            synchronized (owner.lock) {
                if (running) {
                    TcpSocket socket = owner.socket;
                    if (socket != null) {
                        input = socket.getInputStream();
                    }
                }
            }
            DebugLog.debug3(8, "TCP[", owner.label, owner.manager.connectionId, "]: Enter receiver run loop");
            while (running) {
                int second = -1;
                int first = -1;
                int skipped = -1;
                // eat bytes until we read the packet start sequence bytes
                while (first != 254) {
                    first = input.read();
                    skipped++;
                    if (first < 0) {
                        DebugLog.debug4(2, "TCP[", owner.label, owner.manager.connectionId, "]: Read byte fail H1. Discards ", Integer.toString(skipped));
                        throw new IOException();
                    }
                }
                int skipped2 = -1;
                // Any bytes other than 254 between the two start bytes are also thrown away, so
                // resync happens at the next 254.
                while (second != 254) {
                    second = input.read();
                    skipped2++;
                    if (second < 0) {
                        DebugLog.debug4(2, "TCP[", owner.label, owner.manager.connectionId, "]: Read byte fail H2. Discards ", Integer.toString(skipped2));
                        throw new IOException();
                    }
                }

                int read = input.read();  // first byte of len in network order
                int read2 = input.read();  // second byte of len in network order
                if (read < 0 || read2 < 0) {
                    DebugLog.debug6(2, "TCP[", owner.label, owner.manager.connectionId, "]: Read byte fail L: ", Integer.toString(read), ": ", Integer.toString(read2));
                    throw new IOException();
                } else {
                    // Example: length bytes 0x01 and 0x2C give 1 * 256 + 44 = 300 data bytes; the
                    // largest frame carries 65535.
                    Packet packet = new Packet(((read * 256) + read2));
                    packet.len = ((read * 256) + read2);
                    for (int i2 = 0; i2 < packet.len; i2++) {
                        int read3 = input.read();
                        if (read3 < 0) {
                            DebugLog.debug4(2, "TCP[", owner.label, owner.manager.connectionId, "]: Read byte fail D", i2);
                            throw new IOException();
                        }
                        packet.data[i2] = (byte) read3;
                    }
                    DebugLog.debug5(8, "TCP[", owner.label, owner.manager.connectionId, "]: Got ", packet.len, " byte packet");

                    // Delivery runs on this receiver thread, so the next frame is not read until
                    // onPacket returns.
                    owner.listener.tcpConnection.listener.onPacket(packet);
                }
            }
            DebugLog.debug3(8, "TCP[", owner.label, owner.manager.connectionId, "]: Exiting TCP receiver thread");
        } catch (Exception e) {
            // A failure after running has been cleared is treated as a deliberate stop and not
            // reported.
            if (running) {
                DebugLog.debug4(2, "TCP[", owner.label, owner.manager.connectionId, "]: Socket read failure: ", e.toString());
                owner.listener.onSocketDisconnected(owner, e.toString());
            }
        }
    }

}
