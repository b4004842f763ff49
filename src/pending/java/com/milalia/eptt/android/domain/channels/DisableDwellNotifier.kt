/*
 * Notifier that forwards a dwell state change, flagged true, to a given channel listener.
 */
package com.milalia.eptt.android.domain.channels

internal object DisableDwellNotifier : (ChannelListUseCase.ChannelListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListener) {
        listener.onDwellStateChanged("", true)
    }
}
