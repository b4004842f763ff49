/*
 * Calls refreshUi on the fragment for every map context change it receives; null and non-null
 * values are treated alike.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class ContextChangedRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(p1: MapContextEnum?) {
        fragment.refreshUi()
    }
}
