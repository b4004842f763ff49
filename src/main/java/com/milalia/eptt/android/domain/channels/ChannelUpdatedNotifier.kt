/*
 * Function object bound to one channel index. Invoking it calls onChannelUpdate on the listener
 * with a ChannelUpdated holding that stored index, so the same index reaches every listener it is
 * applied to.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelListListener
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelUpdated

internal class ChannelUpdatedNotifier(private val channelIndex: Int) :
    (ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListListener) {
        listener.onChannelUpdate(ChannelUpdated(channelIndex))
    }
}
