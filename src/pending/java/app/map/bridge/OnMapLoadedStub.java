/*
 * Binder stub built with the map-loaded callback descriptor and a fixed code, holding the given
 * MapFragment as its callback.
 */
package app.map.bridge;

import app.map.MapLoadedCallbackBinder;
import com.milalia.eptt.android.fragment.MapFragment;

public final class OnMapLoadedStub extends MapLoadedCallbackBinder {
    public final MapFragment callback;

    public OnMapLoadedStub(MapFragment callback) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 3);
        this.callback = callback;
    }
}
