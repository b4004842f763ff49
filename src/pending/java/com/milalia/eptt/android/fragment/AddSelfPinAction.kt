/*
 * Places or refreshes the current participant's own pin on the Google map. With a valid location
 * and no marker yet, it builds one from the position, the renderer's icon and a z-index and stores
 * it on the participant. With an existing marker, it moves and restyles that marker in place
 * instead of adding a second one. The marker's visibility then follows whether the location is
 * valid.
 */
package com.milalia.eptt.android.fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda
import app.util.HashUtil

internal class AddSelfPinAction(val fragment: MapFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val participant = fragment.mapViewModel.participantState.value
        // A null participant state skips everything, including the visibility update at the end.
        participant?.let {
            if (it.hasValidLocation()) {
                val marker = it.marker
                if (marker == null) {
                    val location = it.location
                    // If googleMap is null, addMarker is never called and the marker stays null,
                    // so the next invocation takes this creation branch again.
                    it.marker = if (location != null) {
                        fragment.googleMap?.addMarker(
                            MarkerOptions()
                                .flat(false)
                                .position(LatLng(location.latitude, location.longitude))
                                .icon(fragment.pinRenderer?.iconFor(it))
                                .zIndex(
                                    // the self pin is raised only while it transmits in the selected call
                                    fragment.pinRenderer?.let { renderer ->
                                        when {
                                            // Example: a transmitting participant while the
                                            // renderer's context is CURRENT_SELECTED_TX_CALL gets
                                            // z-index 4 and is drawn above markers with a lower
                                            // z-index; every other case, or a missing renderer,
                                            // gives 0.
                                            renderer.mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL &&
                                                it.isTransmitting -> 4f
                                            it.participant.isEmergency -> 0f
                                            else -> 0f
                                        }
                                    } ?: 0f
                                )
                        )
                    } else {
                        null
                    }
                    HashUtil.log("addSelfPin ", it.participant.name, "MF")
                } else {
                    // An existing marker whose location is now null keeps its old position, icon
                    // and z-index.
                    val location = it.location
                    if (location != null) {
                        marker.hideInfoWindow()
                        marker.position = LatLng(location.latitude, location.longitude)
                        marker.setIcon(fragment.pinRenderer?.iconFor(it))
                        marker.zIndex = fragment.pinRenderer?.let { renderer ->
                            when {
                                renderer.mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL &&
                                    it.isTransmitting -> 4f
                                it.participant.isEmergency -> 0f
                                else -> 0f
                            }
                        } ?: 0f
                    }
                }
            }
            // Runs after both branches and also when the location is invalid, so an existing
            // marker is hidden rather than removed once its location stops being valid.
            it.marker?.isVisible = it.hasValidLocation()
        }
    }
}
