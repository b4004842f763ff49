/*
 * Observer that passes each map context value, null included, straight to the fragment's
 * showAllPinsOnScreen.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class ShowAllPinsObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {

    override fun invoke(mce: MapContextEnum?) {
        fragment.showAllPinsOnScreen(mce)
    }
}
