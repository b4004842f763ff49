/*
 * Opens the compose screen for the stored message. The listener must be a DpadMessageListFragment,
 * or the cast throws ClassCastException.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ConversationListener
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment

internal class ComposeMessageAction(private val message : ChatMessageMetaData) : (ConversationListener)-> Unit {
    override fun invoke(listener: ConversationListener) {
        (listener as DpadMessageListFragment).navigateToCompose(message)
    }
}
