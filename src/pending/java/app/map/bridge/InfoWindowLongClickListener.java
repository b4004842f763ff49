/*
 * One callback taking a MarkerProxy; OnInfoWindowLongClickStub keeps an implementation of it.
 */
package app.map.bridge;

import maps.marker.MarkerProxy;

public interface InfoWindowLongClickListener {
    void onInfoWindowLongClick(MarkerProxy marker);

}
