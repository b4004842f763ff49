/*
 * Runs setup and then the send loop for one UdpChannel on its own thread. It first fixes the
 * target: a host name is resolved, or, when ipv4Only is set, the IPv4 address is replaced by an
 * IPv6 address from one of three fallbacks. It then opens the socket, sets the traffic class,
 * connects, starts the receiver thread and waits until it is alive, and reports onConnected. After
 * that it sends queued DatagramPackets in order. A setup failure, or the fourth send failure in a
 * row, calls onSocketClosed and ends the thread.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.UdpSocket;

import java.net.DatagramPacket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

public final class UdpSender implements Runnable {
    public final UdpChannel channel;
    /**
     * Pending DatagramPackets in FIFO order. send(), flush() and stop() lock or notify this same
     * object.
     */
    public final Vector queue;
    public final Thread thread;
    /**
     * Counts send failures in a row; each successful send resets it to 0.
     */
    public int failureCount;
    /**
     * Cleared by UdpChannel.stop() and by this loop itself on a fatal error.
     */
    public boolean running;

    public UdpSender(final UdpChannel channel, final String label) {
        this.channel = channel;
        this.queue = new Vector();
        this.running = true;
        this.failureCount = 0;
        this.thread = new Thread(this, "UdpTx-" + label + channel.owner.id);
    }

    @Override
    public final void run() {
        DebugLog.debug3(64, "UDP[", channel.label, channel.owner.id, "]: enter run");

        UdpSocket socket = null;
        // When hostName is set, ipv4Only is not consulted.
        if (channel.hostName != null) {
            try {
                channel.address = NetworkPlatform.socketProvider.getByName(channel.hostName);
            } catch (final Exception ex) {
                DebugLog.debug4(2, "UDP[", channel.label, channel.owner.id, "]: connect failed: ", ex.toString());
                channel.listener.onSocketClosed(channel, ex.toString());
                return;
            }
        } else if (channel.ipv4Only) {
            /* Build an IPv6 address for the IPv4 server: first by a (cached) reverse lookup of the
             * host name, then from the network address in the configuration, and last from the
             * well-known NAT64 prefix 64:ff9b::/96.
             */
            final byte[] ipv4;
            try {
                // A null address ends setup here through the catch. The fallbacks below read
                // ipv4[0] to ipv4[3].
                ipv4 = channel.address.getAddress();
            } catch (final Exception ex) {
                DebugLog.debug4(2, "UDP[", channel.label, channel.owner.id, "]: connect failed: ", ex.toString());
                channel.listener.onSocketClosed(channel, ex.toString());
                return;
            }

            /* Default: no IPV6 address */
            byte[] ipv6 = null;

            boolean ok = false;
            try {
                final HashMap registry = DualUdpSocket.registry;
                // The registry is static and maps an InetAddress to its canonical host name, so
                // each reverse lookup runs once for all channels.
                String host = (String) registry.get(channel.address);
                if (host != null) {
                    DebugLog.debug4(64, "UDP[", channel.label, channel.owner.id, "]: cache hit on ", host);
                } else {
                    // When no reverse name exists, getCanonicalHostName returns the IP literal,
                    // which resolves back to IPv4, so ok stays false.
                    host = channel.address.getCanonicalHostName();
                    registry.put(channel.address, host);
                }
                DebugLog.debug4(8, "UDP[", channel.label, channel.owner.id, "]: Dummy up IPv6 address to ", host);
                // getByName can return an IPv4 address; only an Inet6Address is accepted below.
                InetAddress addr6 = InetAddress.getByName(host);

                if (addr6 instanceof Inet6Address) {
                    DebugLog.debug6(64, "UDP[", channel.label, channel.owner.id, "]: Resolve ", host, " = IPv6 ",
                            addr6.getHostAddress());
                    ipv6 = addr6.getAddress();
                    ok = true;
                }
            } catch (Exception e) {
                ipv6 = null;
                ok = false;
            }

            if (!ok) {
                final byte[] a = channel.owner.config.localAddress;
                if (a != null) {
                    DebugLog.debug6(64, "UDP[", channel.label, channel.owner.id, "]: len=", a.length, ", val=",
                            Helpers.toHexString(a));
                    // Used only when the configured address is longer than four bytes and begins
                    // with exactly these four bytes.
                    if (a.length > 4 && a[0] == 0x26 && a[1] == 0x04 && a[2] == 0x55
                            && a[3] == (byte) 0x80) {
                        try {
                            ipv6 = new byte[a.length];

                            System.arraycopy(a, 0, ipv6, 0, a.length);

                            /* The last four bytes take the IPv4 address. */
                            for (int i = 0, j = a.length - 4; j < a.length; ++i, ++j) {
                                ipv6[j] = ipv4[i];
                            }

                            // getByAddress throws for any length other than 4 or 16, and then ok
                            // is not set.
                            final InetAddress addr6 = InetAddress.getByAddress(ipv6);
                            DebugLog.debug3(8, "UDP[", channel.owner.id,
                                    "]: CARRIER: Try to construct IPv6 from network address: ",
                                    addr6.getHostAddress());
                            ok = true;
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }

            if (!ok) {
                try {
                    // Each byte prints as two hex digits, with a negative byte taken as unsigned
                    // (-64 prints as c0), so the four IPv4 bytes fill the last 32 bits.
                    final String host = String.format("64:ff9b::%02x%02x:%02x%02x", ipv4[0],
                            ipv4[1], ipv4[2], ipv4[3]);
                    final InetAddress addr6 = InetAddress.getByName(host);

                    DebugLog.debug3(64, "UDP[", channel.owner.id, "]: Try to construct own dummy IPv6: ",
                            addr6.getHostAddress());
                    ipv6 = addr6.getAddress();
                } catch (final Exception e) {
                    // ignore
                }
            }

            // None of the three fallbacks produced an address.
            if (ipv6 == null) {
                channel.listener.onSocketClosed(channel, "null IPv6");
                return;
            }

            try {
                // From here on, the channel's address is the IPv6 one, and connect below uses it.
                channel.address = InetAddress.getByAddress(ipv6);
            } catch (UnknownHostException e) {
                DebugLog.debug4(2, "UDP[", channel.label, channel.owner.id, "]: connect failed: ", e.toString());
                e.printStackTrace();
                channel.listener.onSocketClosed(channel, e.toString());
                return;
            }
        }

        try {
            DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: start DatagramSocket");
            channel.socket = NetworkPlatform.socketProvider.newUdpSocket();
        } catch (Exception ex) {
            DebugLog.debug4(8, "UDP[", channel.label, channel.owner.id, "]: Exception: ", ex.toString());
            channel.listener.onSocketClosed(channel, ex.toString());
            return;
        }

        try {
            DebugLog.debug6(8, "UDP[", channel.label, channel.owner.id, "]: Connect to ", channel.address,
                    ", port=", channel.remotePort);

            // Take the socket only while this sender is still running.
            synchronized (channel.owner.lock) {
                if (running && channel.socket != null) {
                    socket = channel.socket;
                }
            }

            // socket stays null only when running was false or channel.socket had already been
            // cleared; then the traffic class and connect are skipped.
            if (socket != null) {
                // Only a traffic class in the range 1..255 is applied.
                if (channel.trafficClass >>> 8 == 0 && channel.trafficClass > 0) {
                    DebugLog.debug4(8, "UDP[", channel.label, channel.owner.id, "]: set TOS=", channel.trafficClass);
                    socket.setTrafficClass(channel.trafficClass);
                }

                socket.connect(channel.address, channel.remotePort);
            }
        } catch (Exception e) {
            DebugLog.debug4(8, "UDP[", channel.label, channel.owner.id, "]: Exception: ", e.toString());
            channel.listener.onSocketClosed(channel, e.toString());
            return;
        }

        try {
            if (running) {
                // reserved must lie within Thread.MIN_PRIORITY and MAX_PRIORITY, or setPriority
                // throws IllegalArgumentException, which the outer catch reports as a closed
                // socket.
                channel.receiver.thread.setPriority(channel.receiver.channel.reserved);
                channel.receiver.thread.start();

                DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: wait for receiver thread to start");
                // UdpReceiver.run notifies this Thread object on entry. The isAlive loop also
                // covers a notify that came before this wait started.
                synchronized (channel.receiver.thread) {
                    while (!channel.receiver.thread.isAlive()) {
                        try {
                            channel.receiver.thread.wait();
                        } catch (InterruptedException ex) {
                            // ignore
                        }
                    }
                }
                DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: Post receiver start");

                // Reported only after the receiver thread is alive.
                channel.listener.onConnected(channel);
            }

            // The queue monitor is held for the whole loop and released only inside wait(), so
            // send() and flush() block while a packet is being sent.
            synchronized (queue) {
                while (running) {
                    while (queue.isEmpty()) {
                        if (running) {
                            try {
                                queue.wait();
                            } catch (InterruptedException ex) {
                                // An interrupt ends the thread without calling onSocketClosed.
                                DebugLog.exception(ex);
                                running = false;
                            }
                        } else {
                            break;
                        }
                    }
                    // Sends everything queued before it waits again, and stops as soon as running
                    // turns false.
                    while (running && !queue.isEmpty()) {
                        try {
                            final DatagramPacket p = (DatagramPacket) queue.firstElement();
                            queue.removeElement(p);
                            if (channel.socket != null) {
                                DebugLog.debug5(8, "UDP[", channel.label, channel.owner.id, "]: send ",
                                        p.getLength(), " byte packet");
                                channel.socket.send(p);
                                failureCount = 0;
                            } else {
                                DebugLog.debug3(2, "UDP[", channel.label, channel.owner.id, "]: socket null in send");
                            }
                        } catch (final Exception ex) {
                            DebugLog.debug4(2, "UDP[", channel.label, channel.owner.id, "]: ERROR_WRITE_FAILED: ",
                                    ex.toString());
                            failureCount++;
                            // Example: three failures in a row are only logged, and the fourth
                            // reports the channel closed and ends the loop; one success in between
                            // resets the count.
                            if (failureCount > 3) {
                                channel.listener.onSocketClosed(channel, ex.toString());
                                running = false;
                            }
                        }
                    }
                }
            }

            DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: Exiting UDP sender thread");
        } catch (Exception ex) {
            DebugLog.exception(ex);
            // Not reported when stop() has already cleared running.
            if (running) {
                channel.listener.onSocketClosed(channel, ex.toString());
            }
        }
    }
}
