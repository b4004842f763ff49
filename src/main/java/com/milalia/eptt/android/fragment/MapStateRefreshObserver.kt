/*
 * Refreshes the fragment UI for each map config state event, null included, without reading the
 * event's contents.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda
import app.map.state.MapConfigStateEvent

internal class MapStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapConfigStateEvent?) -> Unit {
    override fun invoke(p1: MapConfigStateEvent?) {
        fragment.refreshUi()
    }
}
