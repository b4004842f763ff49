/*
 * Stateless notifier that reports changed channel calls to the listener it is given.
 */
package com.milalia.eptt.android.domain.channels

internal object DeleteCallFromChannelNotifier : (ChannelListUseCase.ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListListener) {
        listener.onChannelCallsChanged()
    }
}
