/*
 * Binder stub built with the marker-drag descriptor and a fixed code, holding a MarkerDragHandler
 * as its listener.
 */
package app.map.bridge;

import app.map.MarkerDragListenerBinder;
import drag.MarkerDragHandler;

public final class OnMarkerDragStub extends MarkerDragListenerBinder {
    public final MarkerDragHandler listener;

    public OnMarkerDragStub(MarkerDragHandler listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 3);
        this.listener = listener;
    }
}
