/*
 * Wraps a BleButtonManager so MapFragmentDelegate.getMapAsync can send it as a strong interface
 * under code 12.
 */
package app.map.bridge;

import app.map.MapDelegateStub;

public final class OnMapReadyStub extends MapDelegateStub {
    public final BleButtonManager callback;

    public OnMapReadyStub(BleButtonManager callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.callback = callback;
    }
}
