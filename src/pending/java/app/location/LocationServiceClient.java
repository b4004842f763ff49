/*
 * Service client for the Google location manager service. It names the service descriptor and
 * start action, wraps the connected binder in a LocationManagerProxy, and reports whether the
 * connected service offers a given feature. Three maps of requests, callbacks and listeners are
 * kept per client and emptied by clearCaches.
 */
package app.location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zzk;

import app.client.ClientConfig;
import app.client.ServiceClient;
import app.collection.SimpleMap;
import com.milalia.eptt.core.platform.ConnectionListener;
import app.connection.FailureListener;
import remote.format.FeatureList;

public final class LocationServiceClient extends ServiceClient {

    public final SimpleMap requestMap = new SimpleMap();
    public final SimpleMap callbackMap = new SimpleMap();
    public final SimpleMap listenerMap = new SimpleMap();

    public LocationServiceClient(Context context, Looper looper, ClientConfig config, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 23, config, connectionListener, failureListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {

        // A null binder gives null.
        if (iBinder == null) {
            return null;
        } else {
            // queryLocalInterface returns an in-process implementation when there is one, and that
            // result is reused only if it is already a LocationManagerProxy; otherwise the binder
            // is wrapped in a new proxy.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            return iInterface instanceof LocationManagerProxy ? (LocationManagerProxy) iInterface : new LocationManagerProxy(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 2);
        }
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final void clearCaches() {
        System.currentTimeMillis();
        // Each map is locked on itself, and the locks are taken one after another, never nested,
        // so clearing never holds two locks at once.
        synchronized (requestMap) {
            requestMap.clear();
        }
        synchronized (callbackMap) {
            callbackMap.clear();
        }
        synchronized (listenerMap) {
            listenerMap.clear();
        }
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return FeatureList.REQUIRED;
    }

    public final boolean isFeatureAvailable(Feature feature) {
        // Without connection info, or with no feature list in it, the answer is false.
        zzk info = this.connectionInfo;
        Feature[] features = info == null ? null : info.b;
        if (features != null) {
            Feature match = null;
            for (Feature candidate : features) {
                // The first entry with the same a wins, and its b() must be at least the requested
                // one; requested 2 against offered 3 gives true, and against offered 1 gives
                // false.
                if (feature.a.equals(candidate.a)) {
                    match = candidate;
                    break;
                }
            }
            return match == null ? false : match.b() >= feature.b();
        } else {
            return false;
        }

    }
}
