package shadows;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Robolectric's connectivity manager, with what it lacks (named in robolectric.properties): as on a phone, a default
 * network callback hears of the default network, when one is connected, right after it registers (on its handler,
 * else at once, as the system's own thread tells it without waiting on the main looper). Stands in for the system's
 * connectivity service; not the app's code.
 */
@Implements(ConnectivityManager.class)
public class ShadowDefaultNetworkCallback extends ShadowConnectivityManager {
    /** Robolectric's own state of the connectivity manager is reset between tests, as without this shadow. */
    @Resetter
    public static void reset() {
        ShadowConnectivityManager.reset();
    }

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        Network network = getActiveNetwork();
        NetworkInfo info = getActiveNetworkInfo();
        if (network != null && info != null && info.isConnected()) {
            if (handler != null) handler.post(() -> callback.onAvailable(network));
            else callback.onAvailable(network);
        }
    }
}
