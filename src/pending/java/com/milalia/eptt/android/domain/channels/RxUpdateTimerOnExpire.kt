/*
 * Collects the hub's events with a LayoutInfoCollector holding the callback, the value 1 and the
 * caller's scope, suspending while collection lasts.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelEventHub
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import app.layout.LayoutInfoCollector

internal class RxUpdateTimerOnExpire(
    private val callback: () -> Unit,
    private val hub: ChannelEventHub,
) {
    suspend fun run(scope: CoroutineScope) {
        // The callback's hash code tells apart log lines from collectors for different callbacks.
        Debugger.v("RXUT", "launch collector for ${callback.hashCode()}")
        hub.events.collect(
            LayoutInfoCollector(
                callback,
                1,
                scope,
            ),
        )
    }
}
