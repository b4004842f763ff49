/*
 * Observer that shows the time text view when given true and sets it to GONE when given false, so
 * that it then takes no layout space.
 */
package com.milalia.eptt.android.fragment

import android.view.View
import kotlin.jvm.internal.Lambda

internal class InitMapViewModel9(val fragment: MapFragment) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(b: Boolean) {
        val binding = fragment.binding
        binding.timeTextView.visibility = if (b) View.VISIBLE else View.GONE
    }
}
