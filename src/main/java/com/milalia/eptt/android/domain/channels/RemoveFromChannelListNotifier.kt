/*
 * Stateless function object that reports RemoveError to a ChannelListListener through onError,
 * carrying no detail about which removal failed.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelListListener
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.Error.RemoveError

internal object RemoveFromChannelListNotifier :
    (ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListListener) {
        listener.onError(RemoveError)
    }
}
