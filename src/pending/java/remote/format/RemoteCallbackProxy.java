/*
 * RemoteCallback proxy with no behaviour of its own; it passes the remote binder, name and type
 * straight to MarkerProxyBase.
 */
package remote.format;

import android.os.IBinder;

import ipc.MarkerProxyBase;

public final class RemoteCallbackProxy
        extends MarkerProxyBase implements RemoteCallback {

    public RemoteCallbackProxy(IBinder remote, String name, int type) {
        super(remote, name, type);
    }

}
