package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener

/**
 * Hands each call manager event to the channel list until the collecting job is cancelled.
 */
internal suspend fun CallManagerEventListener.listen(cluc: ChannelListUseCase): Nothing =
    events.collect(CallManagerEventCollector(cluc))
