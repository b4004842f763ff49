/*
 * Observer of border state changes that sets the map border view's background from the fragment's
 * shared table of border drawables.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.BorderStateEnum
import kotlin.jvm.internal.Lambda

internal class MapBorderObserver(val fragment: MapFragment) : Lambda<Unit>(1), (BorderStateEnum) -> Unit {

    override fun invoke(bse: BorderStateEnum) {
        val binding = fragment.binding
        val drawables = MapFragment.borderDrawables
        val fallback = drawables[BorderStateEnum.NONE]
        // A state with no drawable in the table falls back to the NONE entry, and if that entry is
        // also missing the background becomes null.
        binding.mapBorder.background = drawables[bse] ?: fallback
    }
}
