package app.client;

/**
 * State of a signaling client: stopped, started but without a usable connection, connected and
 * idle, or busy with a transaction.
 */
public enum ClientState {
    STOPPED,
    OFFLINE,
    IDLE,
    BUSY
}
