/*
 * Declares what the core needs from a byte-stream connection: connect to an address within a
 * timeout, set no-delay, keep-alive and traffic class, then exchange data through the input and
 * output streams, read both endpoints' addresses and ports, check the connection state, and close.
 */
package com.milalia.eptt.jcommon.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * A stream socket as the platform provides it to the core's TCP connections.
 */
public interface TcpSocket {
    void connect(SocketAddress address, int timeout) throws IOException;

    void setTcpNoDelay(boolean enable) throws SocketException;

    void setKeepAlive(boolean enable) throws SocketException;

    void setTrafficClass(int trafficClass) throws SocketException;

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    InetAddress getLocalAddress();

    InetAddress getRemoteAddress();

    int getLocalPort();

    int getRemotePort();

    boolean isConnected();

    boolean isClosed();

    void close() throws IOException;
}
