package com.milalia.eptt.android.dpad.actions.dsl

import app.actions.ActionGroup

/**
 * Builds the action group of one screen: index is the screen id, each action block adds one
 * action, in order.
 */
fun action_group(block: ActionBuilder.() -> Unit): ActionGroup {
    val builder = ActionBuilder()
    builder.block()
    return ActionGroup(builder.index, builder.actions)
}

fun ActionBuilder.action(block: app.actions.ActionBuilder.() -> Unit) = addAction(block)
