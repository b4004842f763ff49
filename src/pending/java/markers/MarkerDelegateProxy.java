/*
 * Marker delegate reached through a binder, with binder, descriptor and status passed to the base.
 */
package markers;

import android.os.IBinder;

import markers.base.MarkerProxyBase;

public final class MarkerDelegateProxy extends MarkerProxyBase implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder, String descriptor, int status) {
        super(binder, descriptor, status);
    }
}
