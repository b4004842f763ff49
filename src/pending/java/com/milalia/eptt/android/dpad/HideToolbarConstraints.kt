package com.milalia.eptt.android.dpad

import android.view.View
import com.milalia.eptt.android.R
import layout.ConstraintsSpec

/**
 * Hides the toolbar by overriding its visibility in the constraints,
 * leaving the other constraints untouched.
 */
internal object HideToolbarConstraints : (ConstraintsSpec) -> Unit {
    override fun invoke(constraints: ConstraintsSpec) {
        // GONE also frees the toolbar's layout space, which INVISIBLE would keep.
        constraints.constraintFor(R.id.toolbar_base).properties.visibility = View.GONE
    }
}
