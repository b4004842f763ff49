/*
 * Observer that shows the no-visible-location toast on every emission, ignoring the map context
 * value it receives, null included.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel7(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {

    override fun invoke(mce: MapContextEnum?) {
        fragment.showNoVisibleLocationToast()
    }
}
