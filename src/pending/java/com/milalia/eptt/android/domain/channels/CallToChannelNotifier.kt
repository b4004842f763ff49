/*
 * Stateless notifier telling a channel list listener that the calls on its channels changed.
 */
package com.milalia.eptt.android.domain.channels

internal object CallToChannelNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelCallsChanged()
    }
}
