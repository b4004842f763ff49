/*
 * Stateless notifier that tells a given channel list listener its channel list changed.
 */
package com.milalia.eptt.android.domain.channels

internal object DeleteAdhocNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelListChanged()
    }
}
