/*
 * Flow collector that reloads the manager's receive priorities whenever an emitted value is an
 * RxPriorityChanged event; every other value is ignored.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class EventCollector<T>(
    private val manager: ChannelListUseCase.RxPriorityManager
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ESChatEvent.RxPriorityChanged) {
            manager.reloadPriorities()
        }
    }
}
