/*
 * Zero-argument action, posted by the geo button state observer, that wraps its fragment, bitmap
 * ref and state into a SetGeoButtonState111 and hands that to the fragment's runOnMap with true.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SetGeoButtonState11(
    val fragment: MapFragment,
    val bitmaps: Ref.ObjectRef<HashMap<*, *>>,
    val state: GeoButtonStateEnum?
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val bitmapsRef = bitmaps
        val buttonState = state
        val mapFragment = fragment
        val action = SetGeoButtonState111(mapFragment, bitmapsRef, buttonState)
        mapFragment.runOnMap(action, true)
    }
}
