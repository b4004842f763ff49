/*
 * One callback taking a MarkerProxy; OnInfoWindowClickStub keeps an implementation of it.
 */
package app.map.bridge;

import maps.marker.MarkerProxy;

public interface InfoWindowClickListener {

    void onInfoWindowClick(MarkerProxy marker);

}
