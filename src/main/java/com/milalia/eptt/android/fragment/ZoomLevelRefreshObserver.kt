/*
 * Refreshes the fragment UI whenever an Int zoom level arrives; the value is ignored.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class ZoomLevelRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        fragment.refreshUi()
    }
}
