package app.spcc;

/**
 * Stand-in for the device vendor's SPCC service library client (not available): the connection
 * flag its broadcast sets, the connect hook and the listener.
 */
public class SpccClient {
    public static boolean isSvrConnected;

    public SpccConnectionListener listener;

    public void onConnected() {
    }
}
