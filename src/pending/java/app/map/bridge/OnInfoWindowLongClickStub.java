/*
 * Binder stub built with the info-window long-click descriptor and a fixed code, holding an
 * InfoWindowLongClickListener in a final field.
 */
package app.map.bridge;

import app.map.InfoWindowLongClickListenerBinder;

public final class OnInfoWindowLongClickStub extends InfoWindowLongClickListenerBinder {
    public final InfoWindowLongClickListener listener;

    public OnInfoWindowLongClickStub(InfoWindowLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.listener = listener;
    }
}
