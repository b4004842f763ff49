/*
 * Binder stub built with the location source delegate descriptor and a fixed code, keeping the
 * given MapLocationSource in a final field.
 */
package app.map.bridge;

import app.map.LocationSourceDelegateBinder;
import app.map2.MapLocationSource;

public final class LocationSourceStub extends LocationSourceDelegateBinder {
    public final MapLocationSource source;

    public LocationSourceStub(MapLocationSource source) {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate", 3);
        this.source = source;
    }
}
