/*
 * Keeps the use case's channelMap entry under key -2 in step with a given call. When the call
 * belongs to the held channel, that entry's call is released and the entry removed; otherwise the
 * held channel, if any, is stored under that key.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.model.ESChatChannel
import j8.Call

internal class GroupChannelSyncListener(
    private val channel: ESChatChannel?,
    private val channelListUseCase: ChannelListUseCase
) : (Call) -> Unit {
    override fun invoke(call: Call) {
        // A null channel never matches, so it falls to the else branch and changes nothing.
        if (channel?.call == call) {
            channelListUseCase.run {
                channelMap[-2]?.run {
                    // The stored entry's call is released before the entry leaves the map.
                    this.call?.release()
                    channelMap.remove(-2)
                }
            }
        } else {
            channel?.let {
                channelListUseCase.channelMap[-2] = it
            }
        }
    }
}
