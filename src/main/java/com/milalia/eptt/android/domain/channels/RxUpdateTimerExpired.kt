/*
 * Emits the default TX handler into the hub's events, then runs the hub's expire action.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelEventHub
import app.channel.control.DefaultTxHandler

internal class RxUpdateTimerExpired(
    private val hub: ChannelEventHub,
) {
    suspend fun run() {
        hub.events.emit(DefaultTxHandler.INSTANCE)
        hub.runExpireAction()
    }
}
