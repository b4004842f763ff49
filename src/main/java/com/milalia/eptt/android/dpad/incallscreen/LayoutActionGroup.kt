package com.milalia.eptt.android.dpad.incallscreen

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder

/**
 * Group builder contributing the single show-call-screen action; index is set to -2 before that
 * action is added.
 */
internal class LayoutActionGroup(
    private val actions: IncallScreenActions
) : (ActionBuilder) -> Unit {
    override fun invoke(builder: ActionBuilder) {
        with(builder) {
            index = -2
            addAction(ShowCallScreenAction(this@LayoutActionGroup.actions))
        }
    }
}
