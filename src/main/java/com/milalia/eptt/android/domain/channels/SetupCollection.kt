/*
 * Routes every ESChatEvent from eschatEventListener into a ChannelEventCollector and never returns
 * normally; only cancellation or an exception ends it.
 */
package com.milalia.eptt.android.domain.channels

@JvmSynthetic
internal suspend fun ChannelListUseCase.collectChannelEvents(): Nothing =
    eschatEventListener.events.collect(ChannelEventCollector(this@collectChannelEvents))
