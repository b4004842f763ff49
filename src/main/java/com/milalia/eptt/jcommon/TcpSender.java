/*
 * Runs one TcpConnection's socket lifecycle on its own thread and then serves as its packet
 * writer. It creates the socket through NetworkPlatform's provider, connects with a timeout chosen
 * from the network type, starts the matching TcpReceiver, reports the connection to the owner's
 * listener, then drains the packet queue, framing each packet as two 254 bytes, a two-byte
 * big-endian length and the data. Socket creation, connection and stream setup are done while
 * checking running under the owner's lock, so stop() can cut the sequence short. Any failure while
 * running closes and clears the socket and reports a disconnect.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.TcpSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class TcpSender implements Runnable {
    public final TcpConnection owner;
    public OutputStream output;
    /**
     * Packets waiting to be written; the sender thread waits on this object while it is empty.
     */
    public final Vector queue = new Vector();
    public boolean running = true;
    public final Thread thread;

    public TcpSender(TcpConnection tcpConnection, String label) {
        owner = tcpConnection;
        output = null;
        thread = new Thread(this, "TcpTx-" + label + tcpConnection.manager.connectionId);
    }

    /**
     * Clears running, then notifies under the queue's monitor so a sender blocked in queue.wait()
     * wakes up and leaves its loops.
     */
    public final void stop() {
        DebugLog.debug3(8, "TCP[", owner.label, owner.manager.connectionId, "]: Sender.stop");
        running = false;
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    @Override
    public final void run() {
        try {
            owner.socket = NetworkPlatform.socketProvider.newTcpSocket();
        } catch (Exception e) {
            DebugLog.debug4(8, "TCP[", owner.label, owner.manager.connectionId, "]: SocketException: ", e.toString());
            owner.socket = null;
            owner.listener.onSocketDisconnected(owner, e.toString());
            return;
        }
        try {
            DebugLog.debug4(8, "TCP[", owner.label, owner.manager.connectionId, "]: Connect to ", owner.address);
            TcpSocket socket;
            synchronized (owner.lock) {
                // A stop that arrived during socket creation leaves socket null and skips the
                // connect.
                if (!running || owner.socket == null) {
                    socket = null;
                } else {
                    socket = owner.socket;
                }
            }
            if (socket != null) {
                socket.setTcpNoDelay(true);
                socket.setKeepAlive(true);
                // The type-of-service value is applied only when it is between 1 and 255.
                if ((owner.flags < 256) & (owner.flags > 0)) {
                    DebugLog.debug4(8, "TCP[", owner.label, owner.manager.connectionId, "]: set TOS=", owner.flags);
                    socket.setTrafficClass(owner.flags);
                }
                // The timeout is 20000 ms when the platform's network type is 20 and 10000 ms
                // otherwise.
                socket.connect(owner.address, owner.manager.platform.getNetworkType() == 20 ? 20000 : 10000);
            }
        } catch (Exception e3) {
            DebugLog.debug4(8, "TCP[", owner.label, owner.manager.connectionId, "]: SocketException: ", e3.toString());
            // Closing and clearing under the lock keeps the receiver from picking up a socket that
            // failed to connect.
            synchronized (owner.lock) {
                if (owner.socket != null) {
                    try {
                        owner.socket.close();
                    } catch (IOException ignored) {
                    }
                    owner.socket = null;
                }
            }
            owner.listener.onSocketDisconnected(owner, e3.toString());
            return;
        }
        try {
            if (running) {
                TcpReceiver receiver = owner.receiver;
                TcpConnection receiverOwner = receiver.owner;
                DebugLog.debug3(8, "TCP[", receiverOwner.label, receiverOwner.manager.connectionId, "]: start receiver thread");
                // The receiver starts only after a successful connect, so its first read has a
                // connected stream.
                receiver.thread.setPriority(receiver.owner.state);
                receiver.thread.start();
            }
            ByteChunk byteChunk2;
            ByteChunk byteChunk3;
            synchronized (owner.lock) {
                TcpSocket socket;
                if (running && (socket = owner.socket) != null) {
                    output = socket.getOutputStream();
                    byteChunk2 = owner.getRemoteAddress();
                    byteChunk3 = owner.getLocalAddress();
                } else {
                    byteChunk2 = null;
                    byteChunk3 = null;
                }
            }
            if (running) {
                // The remote end's address bytes are recorded on the platform.
                owner.manager.platform.localAddress = byteChunk2.bytes;
                DebugLog.debug0(8, "TCP[" + owner.label + owner.manager.connectionId + "]: connected from " + Helpers.toHexString(byteChunk3.bytes) + ":" + owner.getLocalPort() + " to " + Helpers.toHexString(byteChunk2.bytes) + ":" + owner.getRemotePort());
                TcpConnection tcpConnection2 = owner;
                // Hands the connection to the listener, which keeps the first of a pair to connect
                // and stops the other.
                tcpConnection2.listener.onSocketConnected(tcpConnection2);
            }
            DebugLog.debug3(8, "TCP[", owner.label, owner.manager.connectionId, "]: enter sender run loop");
            while (running) {
                synchronized (queue) {
                    // Waits until a packet is queued or stop() clears running; an interrupt also
                    // ends the loop by clearing running.
                    while (queue.isEmpty() && running) {
                        try {
                            queue.wait();
                        } catch (InterruptedException e) {
                            DebugLog.exception(e);
                            running = false;
                        }
                    }
                    DebugLog.debug5(64, "TCP[", owner.label, owner.manager.connectionId, "]: Sender wake-up to send ", queue.size(), " items.");
                }
                    while (running && !queue.isEmpty()) {
                        try {
                            Packet packet;
                            // The packet is taken under the queue's lock but written outside it,
                            // so other threads can still queue packets during a slow write.
                            synchronized (queue) {
                                if (queue.isEmpty()) {
                                    continue;
                                }
                                packet = (Packet) queue.firstElement();
                                queue.removeElement(packet);
                            }
                            byte[] bArr = new byte[(packet.len + 4)];
                            bArr[0] = -2;  // H1
                            bArr[1] = -2;  // H2
                            // Example: len 300 becomes length bytes 0x01 and 0x2C, and the whole
                            // frame is 304 bytes.
                            bArr[2] = (byte) ((packet.len >> 8) & 255);   // len byte two
                            bArr[3] = (byte) (packet.len & 255);          //     byte one
                            System.arraycopy(packet.data, 0, bArr, 4, packet.len);  // finally data
                            output.write(bArr);
                            DebugLog.debug5(8, "TCP[", owner.label, owner.manager.connectionId, "]: Sent ", packet.len, " byte packet");
                        } catch (Exception writeError) {
                            DebugLog.debug3(2, "TCP[", owner.label, owner.manager.connectionId, "]: ERROR_WRITE_FAILED");
                            if (running) {
                                // A failed write is reported, but the loop goes on with the next
                                // packet while running stays true.
                                owner.listener.onSocketDisconnected(owner, writeError.toString());
                            }
                        }
                    }
            }
            DebugLog.debug3(8, "TCP[", owner.label, owner.manager.connectionId, "]: Exiting TCP sender thread");
        } catch (Exception e2) {
            // Failures after a stop are ignored; otherwise the socket is closed and cleared under
            // the lock before the disconnect is reported.
            if (running) {
                DebugLog.exception(e2);
                synchronized (owner.lock) {
                    if (owner.socket != null) {
                        try {
                            owner.socket.close();
                        } catch (IOException ignored) {
                        }
                        owner.socket = null;
                    }
                }
                owner.listener.onSocketDisconnected(owner, e2.toString());
            }
        }
    }

}
