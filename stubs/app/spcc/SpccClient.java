package app.spcc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the device vendor's SPCC service library client (not available): the connection
 * flag its broadcast sets, the connect hook and the listener, the process-wide instance, its
 * receiver and the service lookup. No SPCC service runs on this host: the flag stays false and
 * every service lookup gives null.
 */
public class SpccClient {
    public static boolean isSvrConnected;

    public SpccConnectionListener listener;

    public void onConnected() {
    }

    public static SpccClient instance;

    public final Context context;
    public final BroadcastReceiver receiver;
    public Object serviceInterface;

    public SpccClient(Context context, SpccConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void initInterface() {
    }

    public Object getService(int id) {
        return null;
    }
}
