/*
 * Shows firstLayout when it receives true and hides it on false, reading the fragment's binding
 * each time it runs.
 */
package com.milalia.eptt.android.fragment

import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda

internal class FirstLayoutVisibilityObserver(val fragment: MapFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.firstLayout.isVisible = p1
    }
}
