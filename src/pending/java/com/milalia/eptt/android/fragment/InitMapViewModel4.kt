/*
 * Observer of a pin count that shows the no-visible-location toast when the count is zero or
 * negative, and does nothing otherwise.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class InitMapViewModel4(val fragment: MapFragment) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(pinCount: Int) {
        if (pinCount <= 0) {
            fragment.showNoVisibleLocationToast()
        }
    }
}
