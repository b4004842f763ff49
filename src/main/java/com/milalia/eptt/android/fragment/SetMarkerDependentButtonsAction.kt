package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.LocationUseCase.Listener.TrackMeButtonStateEnum
import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.ShowAllButtonStateEnum
import com.milalia.eptt.android.googlemap.domain.LocationConverter

/**
 *
 * Sets the state for trackMe, showAll and geobutton
 *
 */
internal class SetMarkerDependentButtonsAction(
    private val fragment: MapFragment
) : () -> Unit {
    /**
     * The geobutton callback below compares against this earlier state, so it must be read before
     * any controller call in this method changes it.
     */
    override fun invoke() {
        val geoButtonPrevState = fragment.mapViewModel.geoButtonState.value

        val googleMap = fragment.googleMap
        val context = fragment.mapViewModel.controller.context
        val pinMap = fragment.mapViewModel.controller.context.context.pins
        val latLngBounds = googleMap?.projection?.visibleRegion?.latLngBounds
        var geoButtonNewState = GeoButtonStateEnum.DISABLED

        // The geobutton can only be enabled for the contact contexts. In every other context, or
        // with no bounds or pins, it stays DISABLED.
        if ((context == MapContextEnum.ALL_CONTACTS || context == MapContextEnum.CONTACTS) &&
            latLngBounds != null &&
            pinMap != null
        ) {
            for ((_, pin) in pinMap) {
                val latLng = LocationConverter.toLatLng(pin.location)
                if (pin.hasValidLocation() && latLng != null &&
                    latLngBounds.contains(latLng)
                ) {
                    geoButtonNewState = GeoButtonStateEnum.NORMAL
                    // One pin with a valid location inside the bounds is enough to enable the
                    // button, so the rest need not be checked.
                    break
                }
            }
        }

        // Only issue geobutton callback if transitioning state from disabled to enabled, or to disabled
        if (geoButtonNewState == GeoButtonStateEnum.NORMAL &&
            geoButtonPrevState == GeoButtonStateEnum.DISABLED ||
            geoButtonNewState == GeoButtonStateEnum.DISABLED) {
            // A NORMAL-to-NORMAL repeat is not sent again. DISABLED is always sent, even when the
            // state was already DISABLED.
            fragment.mapViewModel.controller.setGeoButtonState(geoButtonNewState)
        }

        // Set showAllButton on if markers off screen or not all...set to gray if all are on screen
        fragment.mapViewModel.controller.let { controller ->
            val context = controller.context
            val pinMap = controller.context.context.pins
            var sabse = ShowAllButtonStateEnum.DISABLED

            val currentLatLngBounds = fragment.googleMap?.projection?.visibleRegion?.latLngBounds
            if (currentLatLngBounds != null && context != null && pinMap != null) {
                run {
                    pinMap.forEach { (_, pin) ->
                        val latLng = LocationConverter.toLatLng(pin.location)
                        if (pin.hasValidLocation() && latLng != null &&
                            !currentLatLngBounds.contains(latLng)
                        ) {
                            // Any valid pin outside the bounds turns on SHOW_ALL. Pins inside the
                            // bounds never lower it back.
                            sabse = ShowAllButtonStateEnum.SHOW_ALL
                            if (context == MapContextEnum.CURRENT_SELECTED_TX_CALL &&
                                pin.talking) {
                                // A talking pin off screen in the selected transmit-call context
                                // takes priority over SHOW_ALL.
                                sabse = ShowAllButtonStateEnum.SHOW_ALL_TALKER
                                // Leaving the run block stops the loop, so a later pin cannot
                                // replace SHOW_ALL_TALKER.
                                return@run
                            }
                        }
                    }
                }
            }
            // This is always set. It is DISABLED when the bounds, context or pins are null, or
            // when every valid pin is on screen.
            controller.setShowAllButtonState(sabse)
        }

        // Now, measure if the current coord is out of bounds of tracking distance from the last
        // measured distance, if so, stop tracking and reset the trackMe button. Otherwise, if
        // tracking is starting, start it from the current camera target.
        if (fragment.mapViewModel.trackMeState.value != TrackMeButtonStateEnum.NORMAL) {
            fragment.cameraPosition?.let {
                if (fragment.trackingUseCase.hasMovedBeyondThreshold(it.target)) {
                    fragment.trackingUseCase.reset()
                    fragment.mapViewModel.controller.setTrackMeButtonState(TrackMeButtonStateEnum.NORMAL)
                    // Returning here skips the start-tracking step below after tracking has been
                    // reset.
                    return
                }
            }
            // Tracking starts only when a camera position exists. Otherwise it is left starting
            // until a later call.
            if (fragment.trackingUseCase.isStarting()) {
                fragment.cameraPosition?.let {
                    fragment.trackingUseCase.startTracking(it.target)
                }
            }
        }
    }
}
