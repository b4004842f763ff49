/*
 * Holds one UDP socket, its target, and the sender and receiver threads that use it; a
 * DualUdpSocket owns two of these. send() wraps a Packet in a DatagramPacket and queues it for the
 * sender thread, and flush() drops everything still queued. stop() clears both threads' running
 * flags, wakes the sender and closes the socket. The sender thread resolves the address, opens and
 * connects the socket, and starts the receiver.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.UdpSocket;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Wrapper for socket, sender, and receiver threads.
 */
public final class UdpChannel {
    public final UdpSender sender;
    public final UdpReceiver receiver;

    public final DualUdpSocket owner;

    /**
     * UdpSender.run creates and connects this socket; stop() closes it and sets it back to null.
     */
    public UdpSocket socket;
    public InetAddress address;
    /**
     * When this is set, UdpSender resolves the name, and it takes precedence over address and
     * ipv4Only.
     */
    public String hostName;
    /**
     * When this is set, UdpSender replaces address with a synthesized IPv6 address before it
     * connects.
     */
    public boolean ipv4Only;
    public int remotePort;
    /**
     * UdpSender applies this only when it lies in 1 to 255; 0 leaves the socket default.
     */
    public int trafficClass;
    /** Priority given to the receiver thread. */
    public int reserved;
    public final String label;
    public UdpEventListener listener;

    public UdpChannel(final DualUdpSocket owner, final String label) {
        this.owner = owner;
        this.socket = null;
        this.hostName = null;
        this.address = null;
        this.ipv4Only = false;
        this.trafficClass = 0;
        this.label = label;
        this.sender = new UdpSender(this, label);
        this.receiver = new UdpReceiver(this, label);
    }

    public final void flush() {
        // The count is logged before the lock is taken, so it can differ from the number actually
        // cleared.
        DebugLog.debug5(64, "UDP[", sender.channel.label, sender.channel.owner.id, "]: flush ",
                sender.queue.size(), " packets");
        synchronized (sender.queue) {
            sender.queue.clear();
        }
    }

    public final boolean isConnected() {
        // Reading the field once means a concurrent stop() that nulls it cannot strike between the
        // check and the call.
        final UdpSocket s = socket;
        if (s != null && s.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public final void send(final Packet p) {
        // Only the first p.len bytes of p.data are sent. The packet carries no address, so it
        // relies on the socket being connected.
        final DatagramPacket dp = new DatagramPacket(p.data, p.len);
        synchronized (sender.queue) {
            sender.queue.addElement(dp);
            sender.queue.notifyAll();
        }
    }

    public final void setListener(final UdpEventListener listener) {
        this.listener = listener;
    }

    public final void stop() {
        DebugLog.debug3(8, "UDP[", receiver.channel.label, receiver.channel.owner.id, "]: Receiver.stop");
        receiver.running = false;

        DebugLog.debug3(8, "UDP[", sender.channel.label, sender.channel.owner.id, "]: Sender.stop");
        // Both flags are cleared before notifyAll, so the woken sender sees running false and
        // leaves its wait loop.
        sender.running = false;
        synchronized (sender.queue) {
            sender.queue.notifyAll();
        }

        // If the receiver's receive() then fails, its running flag is already false, so
        // UdpReceiver does not report onSocketClosed.
        if (socket != null) {
            DebugLog.debug3(8, "UDP[", label, owner.id, "]: Close socket");
            try {
                socket.close();
            } catch (final Exception ex) {
                // ignore
            }
            socket = null;
        } else {
            DebugLog.debug3(8, "UDP[", label, owner.id, "]: No socket to close");
        }
    }
}
