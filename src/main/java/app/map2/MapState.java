/*
 * A mutable per-context snapshot of camera, layer flags, zoom levels and mode, which
 * ContextStorage creates with defaults and updates.
 */
package app.map2;

import com.google.android.gms.maps.model.CameraPosition;
import com.milalia.eptt.android.googlemap.domain.MapView;

final public class MapState {
    public CameraPosition cameraPosition;
    public boolean trafficEnabled;
    public boolean buildingsEnabled;
    public boolean indoorEnabled;
    public float zoom;
    public float clusterZoom;
    public MapView.Mode mode;
}
