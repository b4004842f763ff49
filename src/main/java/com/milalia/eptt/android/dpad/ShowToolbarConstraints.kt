package com.milalia.eptt.android.dpad

import androidx.constraintlayout.widget.ConstraintSet
import com.milalia.eptt.android.R

object ShowToolbarConstraints : Function1<ConstraintSet, Unit> {
    override fun invoke(constraints: ConstraintSet) {
        // Makes the chat toolbar view visible in the constraint set.
        constraints.getConstraint(R.id.toolbar_base).propertySet.visibility = ConstraintSet.VISIBLE
    }
}
