package com.milalia.eptt.jcommon.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Where the core gets its sockets, URLs and name lookups, so the platform decides how they are
 * made.
 */
public interface SocketProvider {
    InetAddress[] getAllByName(String host) throws UnknownHostException;

    InetAddress getByName(String host) throws UnknownHostException;

    Url newUrl(String url) throws MalformedURLException;

    TcpSocket newTcpSocket() throws IOException;

    UdpSocket newUdpSocket() throws IOException;
}
