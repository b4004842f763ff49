/*
 * Emits the active subset whatever the filter flag says: current-call channels plus the channel
 * matching the TX gid.
 */
package com.milalia.eptt.android.dpad.channels

suspend fun DpadChannelListViewModel.showActiveChannels() {
    val channels =
        channelListUseCase.channelMap.filterValues { it.isCurrentCall() || it.currentTx.txChannelGid.get() == it.entry.id }
    stateEvents.emit(channels)
}
