/*
 * Location callback proxy that forwards its binder, descriptor and int argument unchanged to
 * MarkerProxyBase.
 */
package app.location;

import android.os.IBinder;

import app.ipc.MarkerProxyBase;

public final class LocationCallbackProxy extends MarkerProxyBase implements LocationCallback {

    public LocationCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
