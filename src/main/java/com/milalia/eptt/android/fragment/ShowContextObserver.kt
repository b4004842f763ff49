/*
 * Observer that shows the given map context on the fragment and drops null values, unlike the
 * show-all-pins observer, which passes null through.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class ShowContextObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {

    override fun invoke(mce: MapContextEnum?) {
        if (mce != null) {
            fragment.showContext(mce)
        }
    }
}
