/*
 * Observer of view state that resets the geo button to NORMAL whenever the reported view state
 * differs from the fragment's own view state.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import com.milalia.eptt.android.viewState.ViewState
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel18(val fragment: MapFragment) : Lambda<Unit>(1), (ViewState?) -> Unit {

    override fun invoke(viewState: ViewState?) {
        if (viewState != fragment.viewState) {
            val mapState = fragment.mapViewModel.mapState
            val normal = GeoButtonStateEnum.NORMAL
            // updateGeoButtonState runs before onGeoButtonStateChanged, and both get NORMAL, so
            // the change callback follows the update.
            mapState.updateGeoButtonState(normal)
            fragment.mapViewModel.mapState.onGeoButtonStateChanged(normal)
        }
    }
}
