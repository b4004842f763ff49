/*
 * Stateless function object that tells a ChannelListListener, through onAdhocChannelCancelled,
 * that an ad hoc channel was cancelled.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.domain.channels.ChannelListUseCase.ChannelListListener

internal object AdhocCancelledNotifier : (ChannelListListener) -> Unit {
    override fun invoke(listener: ChannelListListener) {
        listener.onAdhocChannelCancelled()
    }
}
