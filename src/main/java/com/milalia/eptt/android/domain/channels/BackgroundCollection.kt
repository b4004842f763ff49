/*
 * Feeds every background state value into a BackgroundEventCollector and never returns normally;
 * only cancellation or an exception ends it.
 */
package com.milalia.eptt.android.domain.channels

@JvmSynthetic
internal suspend fun ChannelListUseCase.collectBackgroundEvents(): Nothing =
    backgroundUseCase.state.collect(BackgroundEventCollector(this))
