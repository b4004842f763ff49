/*
 * Stateless notifier that signals a channel list change to each listener passed in.
 */
package com.milalia.eptt.android.domain.channels

internal object GroupCallAddedNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelListChanged()
    }
}
