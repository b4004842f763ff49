/*
 * Fills an ActionBuilder with the message-list screen's menu: the group is indexed by the
 * MessageList screen id and gets two actions, mark all read and delete all, each shown according
 * to a flag in actionState.
 */
package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction

class MessageListActionGroup(private val actions : DpadMessageListActions): (ActionBuilder) -> Unit {
    override fun invoke(group : ActionBuilder) {
        group.index = ESChatScreen.MessageList.id
        group.action {
            id = ScreenAction.MarkAllMessagesRead.id
            title = ScreenAction.MarkAllMessagesRead.title
            // The lambda reads actionState each time it is invoked, not once when the group is
            // built.
            show { actions.actionState.showMarkAsRead }
        }
        group.action {
            id = ScreenAction.DeleteAllMessages.id
            title = ScreenAction.DeleteAllMessages.title
            show { actions.actionState.showDelete }
        }
    }
}
