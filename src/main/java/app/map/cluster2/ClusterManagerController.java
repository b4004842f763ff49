/*
 * Ties a map-utils ClusterManager of map pins to the custom renderer that draws them, and keeps a
 * user-id-keyed table of pins. removeItem drops a pin from the table, refreshes its marker through
 * the renderer, and then removes it from the manager. reset logs the current counts and then
 * empties both the table and the manager. updateMarker copies the pin's visibility, title, icon
 * and z-index onto the marker the renderer already drew for it.
 */
package app.map.cluster2;

import com.google.maps.android.clustering.ClusterManager;

import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.jcommon.Debugger;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public final class ClusterManagerController {

	public final ClusterManager<MapPin> clusterManager;
	public final ClusterRendererImpl renderer;
	public final HashMap<Integer, MapPin> markers;

	public ClusterManagerController(ClusterManager<MapPin> clusterManager, ClusterRendererImpl clusterRenderer) {
		this.clusterManager = clusterManager;
		this.renderer = clusterRenderer;
		this.markers = new HashMap<>();

	}

	/**
	 * Returns only the manager's answer. The table entry keyed by participant.userId is removed
	 * whether or not the manager held the pin.
	 */
	public final boolean removeItem(MapPin mapPin) {
		markers.remove(mapPin.participant.userId);
		updateMarker(mapPin);
		return clusterManager.removeItem(mapPin);
	}

	public final void reset() {
		final int markerSize = markers.size();
		final int clusterSize = clusterManager.getClusterMarkerCollection().getMarkers().size();
		final int userSize = clusterManager.getMarkerCollection().getMarkers().size();
		Debugger.v("CMC", "reset " + markerSize
				+ ", mClusters=" + clusterSize + ", mUsers=" + userSize);

		markers.clear();
		clusterManager.clearItems();
	}

	public final void updateMarker(MapPin mapPin) {
		Marker marker = renderer != null ? renderer.getMarker(mapPin) : null;
		if (marker != null) {

			// A pin without a valid location keeps its marker but hides it.
			marker.setVisible(mapPin.hasValidLocation());
			// The position is moved only while the info window is open.
			if (marker.isInfoWindowShown()) {
				marker.setPosition(mapPin.getPosition());
			}

			marker.setTitle(renderer != null ? ClusterRendererImpl.getPinTitle(mapPin) : null);
			marker.setIcon(renderer != null ? renderer.getUserIcon(mapPin) : null);
			// For example, a talking pin in the selected-transmit-call context gets 4.0 and an
			// emergency pin gets 2.0. With no renderer the z-index is 1.0.
			marker.setZIndex(renderer != null ? renderer.getMarkerScale(mapPin) : 1.0F);
		}
	}
}
