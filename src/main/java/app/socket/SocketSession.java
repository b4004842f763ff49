package app.socket;

/**
 * A socket session whose socket error is reported once: the registry's text callback (kind 21,
 * log tag "SP") calls {@link #errorCallback} and then clears it.
 */
public final class SocketSession {
    /** Called on the session's socket error. */
    public interface ErrorCallback {
        void onError();
    }

    /** Told about the next socket error; null once told. */
    public ErrorCallback errorCallback;
}
