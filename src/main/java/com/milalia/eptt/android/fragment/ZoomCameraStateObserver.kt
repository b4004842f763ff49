/*
 * On each zoom value, syncs the fragment's map settings first and then updates its camera state;
 * the zoom itself is unused.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class ZoomCameraStateObserver(val fragment: MapFragment) : Lambda<Unit>(1), (Float?) -> Unit {
    override fun invoke(p1: Float?) {
        fragment.syncMapSettings()
        fragment.updateCameraState()
    }
}
