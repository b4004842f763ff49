/*
 * Logs each non-null map context and then applies it to the fragment with setMapContext; a null
 * context is ignored entirely.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel1(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(mapContext: MapContextEnum?) {
        mapContext?.let {
            fragment.eventLogger.event("MAP CONTEXT=$it")
            fragment.setMapContext(it)
        }
    }
}
