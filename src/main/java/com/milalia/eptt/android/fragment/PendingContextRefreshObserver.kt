/*
 * Calls refreshUi on the fragment whenever a pending map context arrives; the context value, null
 * or not, is ignored.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class PendingContextRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(p1: MapContextEnum?) {
        fragment.refreshUi()
    }
}
