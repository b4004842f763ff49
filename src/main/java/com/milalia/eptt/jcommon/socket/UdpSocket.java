package com.milalia.eptt.jcommon.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * A datagram socket as the platform provides it to the core's UDP channels.
 */
public interface UdpSocket {
    void connect(InetAddress address, int port);

    void setTrafficClass(int trafficClass) throws SocketException;

    void send(DatagramPacket packet) throws IOException;

    void receive(DatagramPacket packet) throws IOException;

    InetAddress getRemoteAddress();

    int getLocalPort();

    boolean isConnected();

    void close() throws IOException;
}
