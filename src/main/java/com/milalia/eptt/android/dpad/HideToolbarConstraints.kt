package com.milalia.eptt.android.dpad

import android.view.View
import com.milalia.eptt.android.R
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Hides the toolbar by overriding its visibility in the constraints,
 * leaving the other constraints untouched.
 */
object HideToolbarConstraints : (ConstraintSet) -> Unit {
    override fun invoke(constraints: ConstraintSet) {
        // GONE also frees the toolbar's layout space, which INVISIBLE would keep.
        constraints.getConstraint(R.id.toolbar_base).propertySet.visibility = View.GONE
    }
}
