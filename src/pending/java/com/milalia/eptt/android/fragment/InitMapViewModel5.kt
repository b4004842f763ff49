/*
 * Observer that clears the given map context on the fragment, passing false as clearMapContext's
 * second argument; InitMapViewModel6 makes the same call with true.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel5(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum) -> Unit {

    override fun invoke(mce: MapContextEnum) {
        fragment.clearMapContext(mce, false)
    }
}
