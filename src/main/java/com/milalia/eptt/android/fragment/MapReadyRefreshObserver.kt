/*
 * Refreshes the fragment UI each time a map context arrives on this path; the context, null or
 * not, is ignored.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class MapReadyRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(p1: MapContextEnum?) {
        fragment.refreshUi()
    }
}
