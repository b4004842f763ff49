/*
 * No-argument function object that, when invoked, refreshes the channel list of the held
 * ChannelListUseCase.
 */
package com.milalia.eptt.android.domain.channels

internal class RefreshChannelListAction(
    private val cluc: ChannelListUseCase
) : () -> Unit {
    override fun invoke() = cluc.refreshChannelList()
}
