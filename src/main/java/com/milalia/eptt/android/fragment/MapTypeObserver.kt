/*
 * Hands each non-null map config state event straight to the fragment's applyMapType, so here the
 * value is used, not discarded.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda
import app.map.state.MapConfigStateEvent

internal class MapTypeObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapConfigStateEvent) -> Unit {
    override fun invoke(p1: MapConfigStateEvent) {
        fragment.applyMapType(p1)
    }
}
