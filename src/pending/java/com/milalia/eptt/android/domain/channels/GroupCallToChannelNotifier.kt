/*
 * Notifier bound to one channel at construction, reporting that channel as updated to each
 * listener it is invoked with.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.model.ESChatChannel

internal class GroupCallToChannelNotifier(
    private val channel: ESChatChannel
) : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelUpdated(channel)
    }
}
