/*
 * Observer that clears the given map context with clearMapContext's second argument set to true;
 * it is the counterpart of InitMapViewModel5, which passes false.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel6(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum) -> Unit {

    override fun invoke(mce: MapContextEnum) {
        fragment.clearMapContext(mce, true)
    }
}
