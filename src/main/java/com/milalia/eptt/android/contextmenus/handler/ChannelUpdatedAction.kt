/*
 * Passes the message metadata fixed at construction to the listener's onChannelUpdated when the
 * action is invoked.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ChannelUpdateListener
import app.messaging.ChatMessageMetaData

internal class ChannelUpdatedAction(private val message : ChatMessageMetaData) : (ChannelUpdateListener)-> Unit {
    override fun invoke(listener: ChannelUpdateListener) {
        listener.onChannelUpdated(message)
    }
}
