/*
 * Updates map pin icons for a geo button state. It reads the Google map's visible region, then
 * refreshes those single pins of the current context whose visibility or highlight no longer
 * matches. It also recomputes the icons of the pins held in each cluster marker and then the
 * marker's own icon. All pin icons go through CallUtils.updatePinIcon, using the bitmap map from
 * the shared ref and the cluster renderer. When the map, its visible region or the context is
 * missing, no icon changes and only the log line runs.
 */
package com.milalia.eptt.android.fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.milalia.eptt.android.googlemap.domain.MapPin
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import com.milalia.eptt.jcommon.Debugger
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import maputil.CallUtils

internal class SetGeoButtonState111(
    val fragment: MapFragment,
    val bitmaps: Ref.ObjectRef<HashMap<*, *>>,
    val state: GeoButtonStateEnum?
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val mapFragment = fragment
        val map = mapFragment.googleMap
        // Bounds stay null when the map or its visible region is unavailable, and that skips every
        // update below.
        var bounds: LatLngBounds? = null
        val context = mapFragment.mapViewModel.mapState.context
        val pins = mapFragment.mapViewModel.mapState.context.context.pins
        val markers = mapFragment.clusterMarkers
        val pinBitmaps = bitmaps.element
        // Only SELECTED counts as selected; NORMAL, any other state and null all give false.
        val selected = state == GeoButtonStateEnum.SELECTED
        val renderer = mapFragment.clusterRenderer
        if (map != null) {
            val region = map.projection.visibleRegion
            if (region != null) {
                bounds = region.latLngBounds
            }
        }
        // Collects only the single pins that were refreshed, for the count in the final log;
        // cluster items are never added.
        val updated = ArrayList<MapPin>()
        if (bounds != null && context != null) {
            // Refresh single pins whose visibility or highlight no longer matches.
            if (pins != null) {
                for (entry in pins.entries) {
                    val pin = entry.value
                    val latLng = CallUtils.toLatLng(pin.location)
                    // A pin is visible only if its location is valid, converts to a LatLng and
                    // falls inside the visible bounds.
                    val visible = pin.isLocationValid() && latLng != null && bounds.contains(latLng)
                    // A visible pin is refreshed when its highlight differs from selected, and a
                    // hidden pin only while it is still highlighted. For example, with selected
                    // true, a visible pin with highlighted false is updated, but a hidden pin with
                    // highlighted false is left alone.
                    if (visible && pin.highlighted != selected || !visible && pin.highlighted) {
                        CallUtils.updatePinIcon(pin, selected, visible, pinBitmaps, renderer)
                        updated.add(pin)
                    }
                }
            }
            // Refresh the pins inside each cluster and then the cluster icon.
            if (markers != null) {
                for (marker in markers) {
                    if (renderer != null) {
                        // Markers with no cluster in the renderer's cache are skipped, and every
                        // marker is skipped when there is no renderer.
                        val cluster = renderer.clusterMarkerCache.clusterByMarker[marker]
                        if (cluster != null) {
                            // Visibility is decided once, from the cluster's position, and applied
                            // to every item in the cluster whatever the item's own location.
                            val inBounds = bounds.contains(LatLng(cluster.position.latitude, cluster.position.longitude))
                            val items = cluster.items()
                            if (items != null) {
                                for (item in items) {
                                    CallUtils.updatePinIcon(item, selected, inBounds, pinBitmaps, renderer)
                                }
                            }
                            // The marker icon is replaced after its items are updated, even when
                            // the cluster returns no items.
                            marker.setIcon(renderer.getClusterIcon(cluster))
                        }
                    }
                }
            }
        }
        val size = updated.size
        // pinSize counts only refreshed single pins, so it is 0 whenever the bounds or the context
        // were missing.
        Debugger.i("MF", "setGeoButtonState state=$state pinSize=$size")
    }
}
