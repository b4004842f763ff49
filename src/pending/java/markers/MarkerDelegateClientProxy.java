/*
 * Marker delegate client reached through a binder, with binder, descriptor and status passed to
 * the base.
 */
package markers;

import android.os.IBinder;

import markers.base.MarkerProxyBase;

public final class MarkerDelegateClientProxy extends MarkerProxyBase implements MarkerDelegateClient {
    public MarkerDelegateClientProxy(IBinder binder, String descriptor, int status) {
        super(binder, descriptor, status);
    }
}
