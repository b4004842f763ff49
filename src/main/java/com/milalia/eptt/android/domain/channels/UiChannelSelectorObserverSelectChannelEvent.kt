/*
 * Forwards the stored chat channel item to a channel UI callback by calling onItemAdded.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.ChannelUiCallback
import app.chat.ChatChannelItem

internal class UiChannelSelectorObserverSelectChannelEvent(
    private val item: ChatChannelItem,
) : (ChannelUiCallback) -> Unit {
    override fun invoke(cb: ChannelUiCallback): Unit =
        cb.onItemAdded(item)
}
