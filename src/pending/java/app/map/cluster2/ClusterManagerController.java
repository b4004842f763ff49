package app.map.cluster2;

import algo.ClusterTransaction;

import map.cluster.MapClusterManager;

import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.jcommon.Debugger;

import maps.marker.MarkerProxy;

import java.util.Collections;
import java.util.HashMap;

public final class ClusterManagerController {

	public final MapClusterManager clusterManager;
	public final ClusterRendererImpl renderer;
	public final HashMap<Integer, MapPin> markers;

	public ClusterManagerController(MapClusterManager clusterManager, ClusterRendererImpl clusterRenderer) {
		this.clusterManager = clusterManager;
		this.renderer = clusterRenderer;
		this.markers = new HashMap<>();

	}

	/**
	 * The pin is dropped from the local map by user id and its marker is refreshed before the
	 * algorithm removal. The algorithm's result is returned.
	 */
	public final boolean removeItem(MapPin mapPin) {
		markers.remove(mapPin.participant.userId);
		updateMarker(mapPin);
		final ClusterTransaction transaction = clusterManager.algorithm;
		transaction.lock();
		try {
			// Unlocking happens in finally, so a throwing removal cannot leave the algorithm
			// locked.
			return transaction.delegate.removeItem(mapPin);
		} finally {
			transaction.unlock();
		}
	}

	public final void reset() {
		// These counts are used only for the log line.
		final int markerSize = markers.size();
		final int clusterSize = Collections.unmodifiableCollection(clusterManager.clusters.items).size();
		final int userSize = Collections.unmodifiableCollection(clusterManager.users.items).size();
		Debugger.v("CMC", "reset " + markerSize
				+ ", mClusters=" + clusterSize + ", mUsers=" + userSize);

		// The local map is cleared first; the algorithm's items are then cleared under its lock.
		markers.clear();
		final ClusterTransaction transaction = clusterManager.algorithm;
		transaction.lock();
		try {
			transaction.clearItems();
		} finally {
			transaction.unlock();
		}
	}

	public final void updateMarker(MapPin mapPin) {
		// Nothing is updated when there is no renderer or no cached marker for this pin.
		MarkerProxy marker = renderer != null ? (MarkerProxy) renderer.markerCache.map.get(mapPin) : null;
		if (marker != null) {

			marker.setVisible(mapPin.hasValidLocation());
			// The position is moved only while the info window is shown.
			if (marker.isInfoWindowShown()) {
				marker.setPosition(mapPin.toLatLng());
			}

			marker.setTitle(renderer != null ? ClusterRendererImpl.getPinTitle(mapPin) : null);
			marker.setIcon(renderer != null ? renderer.getUserIcon(mapPin) : null);
			marker.setZIndex(renderer != null ? renderer.getMarkerScale(mapPin) : 1.0F);
		}
	}
}
