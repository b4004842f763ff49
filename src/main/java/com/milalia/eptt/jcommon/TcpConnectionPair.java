/*
 * Builds two TcpConnection objects, A and B, installs one TcpConnectionMonitor as the listener of
 * both, and numbers each pair from a static counter for log tags. connect() turns the raw
 * addresses into socket addresses, stores each on its connection, sets its state to 6 and starts
 * its sender thread, using B only when a second address is given. close() stops both connections
 * and ignores any failure.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.ConnectionListener;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerJ;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Pair of TCP connections, A and B, sharing one connection monitor.
 */
public final class TcpConnectionPair implements PlatformMarkerJ {
    public ConnectionListener listener = null;
    public final NetworkPlatform platform;
    public final TcpConnection connectionA;
    public final TcpConnection connectionB;
    /**
     * Static ints start at 0, and each pair takes the value before the increment, so the first
     * pair gets id 0 and the second gets 1.
     */
    public static int instanceCount;
    public final int connectionId;

    public TcpConnectionPair(NetworkPlatform config) {
        this.platform = config;
        this.connectionId = instanceCount++;
        this.connectionA = new TcpConnection(this, "A");
        this.connectionB = new TcpConnection(this, "B");
        // One monitor serves both connections, so events from A and B arrive at the same object.
        TcpConnectionMonitor mux = new TcpConnectionMonitor(this);
        connectionA.setListener(mux);
        connectionB.setListener(mux);
    }

    /**
     * Starts connecting connection A to the first address and, when a second address is given,
     * connection B to the second one.
     *
     * @return false if an address could not be used.
     */
    public final boolean connect(final ByteChunk[] addresses, final int port) {
        try {
            // getByAddress takes 4 or 16 raw bytes without any lookup. Any other length throws
            // UnknownHostException, and an empty array throws an index exception; both land in the
            // catch, and connect returns false.
            final InetSocketAddress serverA =
                    new InetSocketAddress(InetAddress.getByAddress(addresses[0].bytes), port);
            DebugLog.debug3(8, "TCP[", this.connectionId, "]: Connect socket A to ", serverA);
            connectionA.address = serverA;
            // State 6 is used as the sender thread's priority on the next line; Thread.setPriority
            // accepts only 1 to 10.
            connectionA.state = 6;
            connectionA.sender.thread.setPriority(connectionA.sender.owner.state);
            // A Thread can be started only once, so a second connect on the same pair throws
            // IllegalThreadStateException here and returns false.
            connectionA.sender.thread.start();
            // Addresses past the second are ignored. With a single address, connection B never
            // starts.
            if (addresses.length > 1) {
                final InetSocketAddress serverB =
                        new InetSocketAddress(InetAddress.getByAddress(addresses[1].bytes), port);
                DebugLog.debug3(8, "TCP[", this.connectionId, "]: Connect socket B to ", serverB);
                connectionB.address = serverB;
                connectionB.state = 6;
                connectionB.sender.thread.setPriority(connectionB.sender.owner.state);
                connectionB.sender.thread.start();
            }
            // True means only that the threads were started. If B's address fails, A's thread is
            // already running when false is returned.
            return true;
        } catch (final Exception ex) {
            DebugLog.debug3(1, "TCP[", this.connectionId, "]: Connect failed: ", ex.toString());
            ex.printStackTrace();
            return false;
        }
    }

    public final void close() {
        DebugLog.debug2(8, "TCP[", this.connectionId, "]: close");
        try {
            // Both calls share one try, so B is stopped only if stopping A did not throw.
            connectionA.stop();
            connectionB.stop();
        } catch (final Exception e) {
            // ignore
        }
        DebugLog.debug2(8, "TCP[", this.connectionId, "]: exit close");
    }
}
