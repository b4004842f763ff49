/*
 * Binder stub built with the info-window click descriptor and a fixed code, holding an
 * InfoWindowClickListener in a final field.
 */
package app.map.bridge;

import app.map.InfoWindowClickListenerBinder;

public final class OnInfoWindowClickStub extends InfoWindowClickListenerBinder {
    public final InfoWindowClickListener listener;

    public OnInfoWindowClickStub(InfoWindowClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.listener = listener;
    }
}
