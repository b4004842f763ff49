/*
 * Two methods, each returning a View for a MarkerProxy; InfoWindowAdapterStub holds an
 * implementation.
 */
package app.map.bridge;

import android.view.View;

import maps.marker.MarkerProxy;

public interface InfoWindowAdapter {

    View getInfoWindow(MarkerProxy marker);

    View getInfoContents(MarkerProxy marker);
}
