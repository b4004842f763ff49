package com.milalia.eptt.android.eschatwidget

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Copies this layout's constraints into a [ConstraintSet], lets [change] edit them, then applies
 * the result, animated by [transition] when one is given.
 */
fun ConstraintLayout.modifyConstraints(transition: Transition? = null, change: ConstraintSet.() -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    set.change()
    if (transition != null) {
        TransitionManager.beginDelayedTransition(this, transition)
    }
    set.applyTo(this)
}
