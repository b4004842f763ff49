package net;

/**
 * State of a signaling connection to the server: not connected, resolving the host name,
 * connecting, or connected.
 */
public enum ConnectionState {
    DISCONNECTED,
    DNS_LOOKUP,
    CONNECTING,
    CONNECTED
}
