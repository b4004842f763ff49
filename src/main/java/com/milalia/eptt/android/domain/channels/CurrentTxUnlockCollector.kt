/*
 * Collects the owner's events forever through a FilteringCollector that wraps a
 * ChannelEventCollector, so run never returns normally.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelEventCollector
import app.channel.control.FilteringCollector

internal class CurrentTxUnlockCollector(
    private val owner: CurrentTX,
) {
    suspend fun run(): Nothing = owner.eventListener.events.collect(
        FilteringCollector(
            ChannelEventCollector(1, owner),
            2,
        ),
    )

}
