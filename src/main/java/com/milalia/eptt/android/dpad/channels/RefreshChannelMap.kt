/*
 * Emits the channel map on stateEvents. With the use case filter enabled, only channels in a
 * current call, or whose entry id matches the TX gid, remain.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.jcommon.Debugger

suspend fun DpadChannelListViewModel.refreshChannelMap() {
    Debugger.v("DCHLVM", "refresh filter=${channelListUseCase.filterEnabled}")
    val channels = with(channelListUseCase) {
        when {
            filterEnabled -> channelMap.filterValues { it.isCurrentCall() || it.currentTx.txChannelGid.get() == it.entry.id }
            else -> channelMap
        }
    }
    stateEvents.emit(channels)
}
