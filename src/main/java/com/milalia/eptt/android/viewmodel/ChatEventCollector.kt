/*
 * Takes events from a flow and empties the view model's message list when a session state event
 * reports state 14; it ignores every other event.
 */
package com.milalia.eptt.android.viewmodel

import app.events.SessionStateEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

// Clears the message list when the client deregisters.
class ChatEventCollector<T>(private val model: MessageListViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an ESChatEvent makes this cast throw ClassCastException.
        val event = value as ESChatEvent
        if (event is SessionStateEvent && event.state == 14) {
            Debugger.i("MESSAGELVM", "deregistering, clear message list")
            model.resetMessageListVm()
        }
    }
}
