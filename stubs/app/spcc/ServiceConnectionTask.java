package app.spcc;

/**
 * Stand-in for the device vendor's SPCC service library connection task (not available): it tells
 * the client's listener the connection state it was started with.
 */
public class ServiceConnectionTask implements Runnable {
    public final int kind;
    public final SpccClient client;
    public final boolean connected;

    public ServiceConnectionTask(int kind, SpccClient client, boolean connected) {
        this.kind = kind;
        this.client = client;
        this.connected = connected;
    }

    @Override
    public void run() {
        SpccConnectionListener listener = client.listener;
        if (listener != null) {
            listener.onServiceConnectionResult(connected);
        }
    }
}
