/*
 * Zero-argument callback that keeps one map pin and passes it to the fragment's hideSelfPin when
 * invoked.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapPin
import kotlin.jvm.internal.Lambda

internal class HideSelfPinAction(val fragment: MapFragment, val item: MapPin) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.hideSelfPin(item)
    }
}
