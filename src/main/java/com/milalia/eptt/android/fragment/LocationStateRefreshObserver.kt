/*
 * Refreshes the fragment UI whenever a nullable zoom Float arrives; the value is ignored.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class LocationStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (Float?) -> Unit {
    override fun invoke(zoom: Float?) {
        fragment.refreshUi()
    }
}
