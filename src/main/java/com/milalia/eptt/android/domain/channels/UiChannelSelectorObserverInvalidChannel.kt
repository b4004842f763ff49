/*
 * Reports the stored index to a channel UI callback through onIndexChanged.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelUiCallback

internal class UiChannelSelectorObserverInvalidChannel(
    private val index: Int,
) : (ChannelUiCallback) -> Unit {
    override fun invoke(cb: ChannelUiCallback) = cb.onIndexChanged(index)
}
