/*
 * Binder stub built with the info-window close descriptor and a fixed code, holding a
 * UserInfoWindowAdapter as its listener.
 */
package app.map.bridge;

import app.map.InfoWindowCloseListenerBinder;
import app.map.cluster.UserInfoWindowAdapter;

public final class OnInfoWindowCloseStub extends InfoWindowCloseListenerBinder {
    public final UserInfoWindowAdapter listener;

    public OnInfoWindowCloseStub(UserInfoWindowAdapter listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener", 3);
        this.listener = listener;
    }
}
