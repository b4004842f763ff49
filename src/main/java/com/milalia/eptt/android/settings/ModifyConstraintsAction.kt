/*
 * Marks the logo GONE in the given constraint set, which changes the view only when that set is
 * applied.
 */
package com.milalia.eptt.android.settings

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.milalia.eptt.android.R

internal object ModifyConstraintsAction : (ConstraintSet) -> Unit {
    override fun invoke(constraints: ConstraintSet) {
        constraints.getConstraint(R.id.logo).propertySet.visibility = View.GONE
    }
}
