/*
 * Notifier that reports a dwell state change for the manager's secondaryIndex, flagged true, to
 * each channel listener.
 */
package com.milalia.eptt.android.domain.channels

internal class ImplicitDwellTimerNotifier(private val manager: ChannelListUseCase.RxPriorityManager) :
    (ChannelListUseCase.ChannelListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListener) {
        listener.onDwellStateChanged(manager.secondaryIndex, true)
    }
}
