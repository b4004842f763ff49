/*
 * On a JumpToBottomEvent, scrolls to the latest message and then requests focus on the result of u
 * for the last index, logging when that result is null.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.JumpToBottomEvent
import com.milalia.eptt.jcommon.Debugger

internal class ObserveJumpToBottom(
    private val fragment: MessageComposeFragment,
) : (JumpToBottomEvent) -> Unit {

    override fun invoke(event: JumpToBottomEvent) {
        if (event == JumpToBottomEvent) {
            fragment.scrollToLatestMessage()
            val lastIndex = fragment.threadAdapter.messages.size - 1
            // An empty adapter gives a lastIndex of -1, so focus is attempted only when at least
            // one message exists.
            if (lastIndex > -1) {
                fragment.messagesLayoutManager.u(lastIndex)?.requestFocus() ?: run {
                    Debugger.i(
                        "MCF",
                        "Child is null"
                    )
                }
            }
        }
    }
}
