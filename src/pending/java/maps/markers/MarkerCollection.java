/*
 * Groups markers that share their own click, long-click and info-window handlers, registered in a
 * MarkerManager that routes map events to the collection owning each marker.
 */
package maps.markers;

import app.map.bridge.InfoWindowClickListener;
import app.map.bridge.InfoWindowLongClickListener;
import bridge.InfoWindowViewAdapter;
import app.map.bridge.MarkerClickListener;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import objects.MarkerStore;

public final class MarkerCollection {
    public final MarkerManager markerManager;
    public final MarkerStore markerStore;
    public final LinkedHashSet markers = new LinkedHashSet();
    public InfoWindowClickListener infoWindowClickListener;
    public InfoWindowLongClickListener infoWindowLongClickListener;
    public MarkerClickListener markerClickListener;
    public InfoWindowViewAdapter infoWindowAdapter;

    public MarkerCollection(MarkerManager markerManager) {
        this.markerManager = markerManager;
        // The manager also serves as the store, so removal goes through the same object that
        // dispatches events.
        this.markerStore = markerManager;
    }

    /**
     * Removes each marker from the map through the store and deletes its marker-to-collection
     * entry, then empties the set; markers of other collections stay.
     */
    public final void clear() {
        Iterator<Object> iterator = this.markers.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            this.markerStore.removeMarker(value);
            ((Map) this.markerStore.markerMap).remove(value);
        }
        this.markers.clear();
    }
}
