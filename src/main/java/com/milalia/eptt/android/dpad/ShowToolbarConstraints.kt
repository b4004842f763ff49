package com.milalia.eptt.android.dpad

import androidx.constraintlayout.widget.ConstraintSet
import com.milalia.eptt.android.R

object ShowToolbarConstraints : Function1<ConstraintSet, Unit> {
    override fun invoke(constraints: ConstraintSet) {
        // Writes zero into a field of the constraint for the chat toolbar view.
        constraints.getConstraint(R.id.toolbar_base).propertySet.visibility = 0
    }
}
