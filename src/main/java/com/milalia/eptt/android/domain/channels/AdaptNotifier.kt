/*
 * Stateless notifier that tells a channel list listener its channel list has changed.
 */
package com.milalia.eptt.android.domain.channels

internal object AdaptNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelListChanged()
    }
}
