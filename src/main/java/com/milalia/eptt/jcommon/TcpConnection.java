/*
 * Holds the socket, remote address and the sender and receiver threads for one TCP link, and
 * reports through a monitor shared with its sibling connection. queuePacket appends to the
 * sender's queue and wakes any thread waiting on it. The socket is read and replaced only while
 * holding lock, so the address, port and state getters see either a usable socket or null. stop()
 * clears the receiver's running flag, stops the sender, then closes the socket and drops it under
 * lock. TcpConnectionPair sets address and state before it starts the sender thread.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.TcpSocket;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * TCP sender and receiver threads and socket for one IP address. A TcpConnectionPair holds an
 * A and a B connection sharing one monitor.
 */
public final class TcpConnection {
    public final TcpSender sender;
    public final TcpReceiver receiver;

    public final String label;
    public final TcpConnectionPair manager;
    /**
     * Starts null and is set back to null by stop(); every read in this class checks for null
     * while holding lock.
     */
    public TcpSocket socket;
    /**
     * TcpConnectionPair.connect fills this before it starts the sender thread.
     */
    public InetSocketAddress address;

    /**
     * Synchronized for access to the socket with stop().
     */
    public final Object lock;
    /**
     * The pair's constructor installs one TcpConnectionMonitor as the listener of both its
     * connections.
     */
    public TcpConnectionMonitor listener;
    /** Priority given to the sender thread. */
    public int state;
    public int flags;

    public TcpConnection(final TcpConnectionPair manager, final String label) {
        this.manager = manager;
        this.socket = null;
        this.address = null;
        this.flags = 0;
        this.lock = new Object();
        this.label = label;
        // Created after label and lock are assigned, so the sender and receiver constructors can
        // already read them through this.
        this.sender = new TcpSender(this, label);
        this.receiver = new TcpReceiver(this, label);
    }

    public final void queuePacket(final Packet p) {
        DebugLog.debug4(64, "TCP[", sender.owner.label, sender.owner.manager.connectionId,
                "]: queue sendPacket: ", p.len);

        // Locking the queue object itself lets notifyAll wake any thread waiting on that monitor
        // for the new packet.
        synchronized (sender.queue) {
            sender.queue.addElement(p);
            sender.queue.notifyAll();
        }
    }

    public final ByteChunk getLocalAddress() {
        final InetAddress addr;
        // Only the address is read under lock; the ByteChunk is built after the lock is released.
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                addr = socket.getLocalAddress();
            } else {
                addr = null;
            }
        }
        if (addr != null) {
            final ByteChunk bc = new ByteChunk();
            // Here length is a family flag, not a byte count: 1 for IPv6 with 16 bytes, 0 for IPv4
            // with 4 bytes.
            bc.length = (addr instanceof Inet6Address) ? 1 : 0;
            bc.bytes = addr.getAddress();
            return bc;
        }
        // Null when there is no socket or it is not connected.
        return null;
    }

    public final ByteChunk getRemoteAddress() {
        final InetAddress addr;
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                addr = socket.getRemoteAddress();
            } else {
                addr = null;
            }
        }
        if (addr != null) {
            final ByteChunk bc = new ByteChunk();
            // Same encoding as getLocalAddress: length 1 marks IPv6 and length 0 marks IPv4.
            bc.length = (addr instanceof Inet6Address) ? 1 : 0;
            bc.bytes = addr.getAddress();
            return bc;
        }
        return null;
    }

    public final int getLocalPort() {
        // Stays 0 when there is no connected socket.
        int port = 0;
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                port = socket.getLocalPort();
            }
        }
        return port;
    }

    public final int getRemotePort() {
        int port = 0;
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                port = socket.getRemotePort();
            }
        }
        return port;
    }

    public final boolean isConnected() {
        boolean connected = false;
        synchronized (lock) {
            if (socket != null && socket.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    public final boolean isClosed() {
        // Starts true, so a null socket counts as closed. A present socket that is neither closed
        // nor connected makes both isClosed and isConnected return false.
        boolean closed = true;
        synchronized (lock) {
            if (socket != null && !socket.isClosed()) {
                closed = false;
            }
        }
        return closed;
    }

    public final void stop() {
        DebugLog.debug3(8, "TCP[", receiver.owner.label, receiver.owner.manager.connectionId,
                "]: Receiver.stop");
        // The receiver flag and the sender are stopped before the socket is closed. Closing
        // happens under lock, so the getters see either the old socket or null.
        receiver.running = false;
        sender.stop();
        synchronized (lock) {
            if (socket != null) {
                DebugLog.debug3(8, "TCP[", label, manager.connectionId, "]: Close socket");
                try {
                    // Close errors are ignored. The reference is dropped either way, so a second
                    // stop() finds null and does not close again.
                    socket.close();
                } catch (final IOException e) {
                    // ignore
                }
                socket = null;
            }
        }
        DebugLog.debug3(8, "TCP[", label, manager.connectionId, "]: exit stop");
    }

    public final void setListener(final TcpConnectionMonitor listener) {
        this.listener = listener;
    }
}
