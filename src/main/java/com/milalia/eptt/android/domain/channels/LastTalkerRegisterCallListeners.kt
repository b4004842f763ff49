/*
 * Collects the owner's call event flow with a ChannelEventCollector built with 2, and run suspends
 * while collection lasts.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelEventCollector

internal class LastTalkerRegisterCallListeners(
    private val owner: LastTalker,
) {

    suspend fun run() {
        owner.callEventListener.eventFlow.collect(
            ChannelEventCollector(
                2,
                owner,
            ),
        )
    }


}
