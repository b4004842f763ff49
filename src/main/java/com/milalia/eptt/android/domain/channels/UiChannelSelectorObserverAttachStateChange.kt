/*
 * Passes the stored attached flag to a channel UI callback's onEnabledChanged.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelUiCallback

internal class UiChannelSelectorObserverAttachStateChange(
    private val attached: Boolean,
) : (ChannelUiCallback) -> Unit {
    override fun invoke(cb: ChannelUiCallback): Unit =
        cb.onEnabledChanged(attached)
}
