/*
 * Sets up the show-call-screen action on a builder, taking its id and title from the screen action
 * and attaching a visibility check.
 */
package com.milalia.eptt.android.dpad.incallscreen

import app.actions.ActionBuilder
import com.milalia.eptt.android.navigation.ScreenAction

internal class ShowCallScreenAction(
    private val actions: IncallScreenActions
) : (ActionBuilder) -> Unit {
    override fun invoke(builder: ActionBuilder) {
        with(builder) {
            val action = ScreenAction.ShowCallScreen
            id = action.id
            title = action.title
            priority = 10
            // The condition keeps the actions object and reads the current screen each time it is
            // called, not when the action is built.
            setShow(ShowCallScreenCondition(actions))
        }
    }
}
