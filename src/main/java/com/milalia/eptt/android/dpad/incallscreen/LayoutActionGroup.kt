/*
 * Builds, when invoked on an action builder, the two in-call actions: one that opens the call
 * screen and one that ends the call, each with its own visibility check against the navigation's
 * current screen.
 */
package com.milalia.eptt.android.dpad.incallscreen

import app.network.CallUseCase
import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction

/**
 * Group builder contributing the show-call-screen and end-call actions; index is set to -2 before
 * they are added.
 */
internal class LayoutActionGroup(
    private val actions: IncallScreenActions
) : (ActionBuilder) -> Unit {
    override fun invoke(builder: ActionBuilder) {
        with(builder) {
            index = -2
            addAction(ShowCallScreenAction(this@LayoutActionGroup.actions))
            action {
                // Copies only the id and title of the end-call screen action onto the builder.
                ScreenAction.EndCall.also {
                    id = it.id
                    title = it.title
                }
                // Shown only during a call while the call detail screen is open, which is exactly
                // where the show-call-screen condition hides its action.
                show { CallUseCase.isInCall() && this@LayoutActionGroup.actions.navigation.currentScreen?.id == ESChatScreen.CallDetail.id }
            }
        }
    }
}
