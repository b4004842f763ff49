/*
 * Stateless notifier that reports a channel list change to the listener it is invoked with.
 */
package com.milalia.eptt.android.domain.channels

internal object AdhocCallListNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelListChanged()
    }
}
