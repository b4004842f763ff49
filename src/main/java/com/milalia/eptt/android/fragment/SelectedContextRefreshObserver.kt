/*
 * Calls refreshUi on the fragment whenever a selected map context arrives; the mce value, null or
 * not, is ignored.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.googlemap.domain.MapContextEnum
import kotlin.jvm.internal.Lambda

internal class SelectedContextRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (MapContextEnum?) -> Unit {
    override fun invoke(mce: MapContextEnum?) {
        fragment.refreshUi()
    }
}
