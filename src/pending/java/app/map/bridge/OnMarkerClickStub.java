/*
 * Binder stub built with the marker-click descriptor and a fixed code, holding a
 * MarkerClickListener in a final field.
 */
package app.map.bridge;

import app.map.MarkerClickListenerBinder;

public final class OnMarkerClickStub extends MarkerClickListenerBinder {
    public final MarkerClickListener listener;

    public OnMarkerClickStub(MarkerClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.listener = listener;
    }
}
