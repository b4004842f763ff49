/*
 * Refreshes the fragment UI whenever the track-me button state changes; the button state value,
 * null or not, is not read here.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.LocationUseCase
import kotlin.jvm.internal.Lambda

internal class TrackMeStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1),
    (LocationUseCase.Listener.TrackMeButtonStateEnum?) -> Unit {
    override fun invoke(p1: LocationUseCase.Listener.TrackMeButtonStateEnum?) {
        fragment.refreshUi()
    }
}
