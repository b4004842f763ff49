/*
 * Refreshes the fragment UI for each nullable Boolean close state it receives, without reading the
 * value.
 */
package com.milalia.eptt.android.fragment

import kotlin.jvm.internal.Lambda

internal class CloseStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        fragment.refreshUi()
    }
}
