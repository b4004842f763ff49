/*
 * Observer that asks the fragment to show the pins of the given map context, dropping null values
 * so that showContextPins only receives a non-null context.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class ShowContextPinsObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {

    override fun invoke(mce: MapContextEnum?) {
        if (mce != null) {
            fragment.showContextPins(mce)
        }
    }
}
