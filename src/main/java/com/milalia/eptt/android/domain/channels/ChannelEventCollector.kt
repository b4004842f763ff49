/*
 * Collects ESChatEvent values for a ChannelListUseCase and refreshes its channel list whenever a
 * ListDataEvent (imported as ESChatChannelListChanged) arrives. Every other event type is dropped
 * without action.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import app.events.ListDataEvent as ESChatChannelListChanged
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelEventCollector(
    private val cluc: ChannelListUseCase
) : FlowCollector<ESChatEvent> {
    override suspend fun emit(value: ESChatEvent) {
        with(cluc) {
            when (value) {
                is ESChatChannelListChanged -> refreshChannelList()
                else -> Unit
            }
        }
    }
}
