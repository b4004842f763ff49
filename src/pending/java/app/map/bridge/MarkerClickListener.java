/*
 * One boolean-returning callback taking a MarkerProxy; OnMarkerClickStub keeps an implementation.
 */
package app.map.bridge;

import maps.marker.MarkerProxy;

public interface MarkerClickListener {

    boolean onMarkerClick(MarkerProxy marker);
}
