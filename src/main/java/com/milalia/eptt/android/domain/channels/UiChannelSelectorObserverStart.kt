/*
 * Logs the start, then collects the owner's eschat events with a ChannelSelectorEventHandler built
 * with 0, suspending meanwhile.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.jcommon.Debugger

internal class UiChannelSelectorObserverStart(
    private val owner: UiChannelSelectorObserver,
) {
    suspend fun run() {
        Debugger.i("EVL", "collect CHLSO")
        owner.eschatEventListener.events.collect(
            ChannelSelectorEventHandler(owner, 0),
        )
    }
}
