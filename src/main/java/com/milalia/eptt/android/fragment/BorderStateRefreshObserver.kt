/*
 * Reacts to any border state value, null included, by asking the fragment to refresh its UI; the
 * value itself is not read.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel
import kotlin.jvm.internal.Lambda

internal class BorderStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1),
    (MapViewModel.Listener.BorderStateEnum?) -> Unit {
    override fun invoke(p1: MapViewModel.Listener.BorderStateEnum?) {
        fragment.refreshUi()
    }
}
