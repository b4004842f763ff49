/*
 * Refreshes the fragment UI whenever the geo button state changes; the button state value, null or
 * not, is not read here.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel
import kotlin.jvm.internal.Lambda

internal class TrackingStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1),
    (MapViewModel.Listener.GeoButtonStateEnum?) -> Unit {
    override fun invoke(p1: MapViewModel.Listener.GeoButtonStateEnum?) {
        fragment.refreshUi()
    }
}
