/*
 * A concrete MarkerProxy that adds nothing beyond its constructor.
 */
package maps.marker;

import markers.MarkerDelegate;

public final class MarkerImpl extends MarkerProxy {
    public MarkerImpl(final MarkerDelegate markerDelegate) {
        super(markerDelegate);
    }
}
