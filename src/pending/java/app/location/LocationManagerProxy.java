/*
 * Binder proxy that forwards its binder, interface descriptor and count unchanged to
 * MarkerProxyBase.
 */
package app.location;

import android.os.IBinder;

import app.ipc.MarkerProxyBase;

public final class LocationManagerProxy extends MarkerProxyBase {

    public LocationManagerProxy(IBinder iBinder, String interfaceDescriptor, int count) {
        super(iBinder, interfaceDescriptor, count);
    }
}
