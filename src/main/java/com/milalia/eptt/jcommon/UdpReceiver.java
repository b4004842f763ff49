/*
 * Runs the receive loop for one UdpChannel: it blocks in receive on the channel's socket, fills a
 * fresh Packet with each datagram and hands it to the channel's listener. It first notifies on its
 * own Thread object, which is where UdpSender waits after starting it. A timeout keeps the loop
 * going. Any other failure is reported as a closed socket while still running, and it ends the
 * loop.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.UdpSocket;

import java.io.InterruptedIOException;
import java.net.DatagramPacket;

public final class UdpReceiver implements Runnable {
    public final Thread thread;
    public final UdpChannel channel;
    public boolean running;

    public UdpReceiver(final UdpChannel channel, final String label) {
        this.channel = channel;
        this.running = true;
        this.thread = new Thread(this, "UdpRx-" + label + channel.owner.id);
    }

    @Override
    public final void run() {
        synchronized (thread) {
            thread.notifyAll();
        }
        while (this.running) {
            try {
                // A new Packet for each datagram, because the listener receives p itself.
                final Packet p = new Packet();
                // At most 1500 bytes are read, and a longer datagram is truncated. If p.data is
                // shorter than 1500, the constructor throws, and the catch below ends the loop.
                final DatagramPacket dp = new DatagramPacket(p.data, 1500);
                final UdpSocket s = channel.socket;
                // With no socket yet, the loop goes round without blocking until one appears or
                // running turns false.
                if (s != null) {
                    s.receive(dp);
                    p.len = dp.getLength();
                    DebugLog.debug5(8, "UDP[", channel.label, channel.owner.id, "]: Got ", p.len,
                            " byte packet");
                    channel.listener.onPacketReceived(channel, p);
                }
            } catch (InterruptedIOException ex) {
                // SocketTimeoutException is an InterruptedIOException, so a read timeout just
                // starts another receive.
                DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: Timeout");
            } catch (Exception e) {
                DebugLog.debug3(2, "UDP[", channel.label, channel.owner.id, "]: Socket Read Failure");
                // Not reported after stop(), which clears running first.
                if (this.running) {
                    channel.listener.onSocketClosed(channel, e.toString());
                }
                this.running = false;
            }
        }
        DebugLog.debug3(8, "UDP[", channel.label, channel.owner.id, "]: Exiting UDP receiver thread");
    }
}
