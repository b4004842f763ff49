/*
 * Stateless function object that reports SetError to a ChannelListListener through onError,
 * carrying no detail about which channel or setting failed.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelListListener
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.Error.SetError

internal object SetOnChannelListNotifier :
    (ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListListener) {
        listener.onError(SetError)
    }
}
