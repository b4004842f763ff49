/*
 * Observer of the track-me button state. For switch indices 1 and 2 it activates the button and
 * moves the camera to the current value of myLocationPin. Otherwise it deactivates the button.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.LocationUseCase.Listener.TrackMeButtonStateEnum
import kotlin.jvm.internal.Lambda
import mapping.WhenMappings

internal class InitMapViewModel15(val fragment: MapFragment) : Lambda<Unit>(1), (TrackMeButtonStateEnum?) -> Unit {

    override fun invoke(tmbse: TrackMeButtonStateEnum?) {
        // Case indices come from the shared enum switch table.
        val index = if (tmbse == null) {
            -1
        } else {
            WhenMappings.`$SwitchMap$com$milalia$eptt$android$googlemap$domain$LocationUseCase$Listener$TrackMeButtonStateEnum`[tmbse.ordinal]
        }
        // A null state maps to -1, so it deactivates the button, as does any other index outside 1
        // and 2.
        if (index != 1 && index != 2) {
            fragment.trackMeButton.deactivate()
        } else {
            fragment.trackMeButton.activate()
            fragment.moveCameraToPin(fragment.mapViewModel.myLocationPin.value)
        }
    }
}
