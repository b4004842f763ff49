/*
 * Notifier that reports a dwell state change keyed "primaryIndex:secondaryIndex" and flagged
 * false; indices 3 and 7 give "3:7".
 */
package com.milalia.eptt.android.domain.channels

internal class ResumePausedDwellTimerNotifier(
    private val manager: ChannelListUseCase.RxPriorityManager
) :
    (ChannelListUseCase.ChannelListener) -> Unit {
    override fun invoke(listener: ChannelListUseCase.ChannelListener) {
        listener.onDwellStateChanged("${manager.primaryIndex}:${manager.secondaryIndex}", false)
    }
}
