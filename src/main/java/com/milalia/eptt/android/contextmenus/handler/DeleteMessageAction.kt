/*
 * Deletes the stored message at the stored list position through the listener. The listener must
 * be a BaseMessageListFragment, or the cast throws ClassCastException.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ChannelUpdateListener
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.fragment.BaseMessageListFragment

internal class DeleteMessageAction(private val message : ChatMessageMetaData, private val position : Int) : (ChannelUpdateListener)-> Unit {
    override fun invoke(listener: ChannelUpdateListener) {
        (listener as BaseMessageListFragment).deleteMessageItem(message, position)
    }
}
