package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.sdklisteners.ESChatEventListener

/**
 * Hands each SDK event to the channel list (a changed channel list refreshes it) until the
 * collecting job is cancelled.
 */
internal suspend fun ESChatEventListener.listen(cluc: ChannelListUseCase): Nothing =
    events.collect(ChannelEventCollector(cluc))
