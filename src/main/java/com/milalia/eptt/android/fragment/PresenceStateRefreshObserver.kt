/*
 * Calls refreshUi on the fragment whenever a presence-related map context arrives; the mce value,
 * null or not, is ignored.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class PresenceStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(mce: MapContextEnum?) {
        fragment.refreshUi()
    }
}
