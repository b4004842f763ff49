package com.milalia.eptt.android.domain.channels

/**
 * Refreshes channel list from current group list data.
 */
@JvmSynthetic
internal suspend fun ChannelListUseCase.onCallEventAction() {
    // Does nothing when no group list is loaded yet.
    groupListUseCase.current()?.let { updateChannelList(it) }
}
