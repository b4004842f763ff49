/*
 * Refreshes the fragment UI for each view state it receives, null included, without inspecting the
 * state.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.viewState.ViewState
import kotlin.jvm.internal.Lambda

internal class ViewStateRefreshObserver(val fragment: MapFragment) : Lambda<Unit>(1), (ViewState?) -> Unit {
    override fun invoke(p1: ViewState?) {
        fragment.refreshUi()
    }
}
