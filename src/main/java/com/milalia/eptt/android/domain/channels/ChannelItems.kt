package com.milalia.eptt.android.domain.channels

import app.chat.ChatChannelItem
import com.milalia.eptt.android.model.ESChatChannel.RxState
import com.milalia.eptt.android.model.ESChatChannel.TxState
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.core.common.GroupList

/**
 * Builds a channel item with the named arguments [ChannelListUseCase] passes. Omitted arguments
 * take the defaults of ChatChannelItem's mask constructor (no call, RX disabled, TX not selected,
 * not selected or highlighted); the message flags are set on the new item.
 */
fun Channel(
    entry: GroupList.Entry,
    call: EmergencyCall? = null,
    rx: RxState = RxState.DISABLED,
    tx: TxState = TxState.NOT_SELECTED,
    rxMessages: Boolean = false,
    hasNewMessage: Boolean = false,
    uiTunables: UiTunables,
    currentTX: CurrentTX,
): ChatChannelItem {
    val channel = ChatChannelItem(entry, call, rx, tx, false, false, uiTunables, currentTX, false, false, 0)
    channel.rxMessages = rxMessages
    channel.hasNewMessage = hasNewMessage
    return channel
}

/**
 * A copy of the channel item with another group entry; every state and flag is carried over.
 */
fun ChatChannelItem.copy(entry: GroupList.Entry = this.entry): ChatChannelItem {
    val channel = ChatChannelItem(
        entry, call, rxState, txState, dwellTimer, selected, highlighted, pending, locked, csmUpdate,
        uiTunables, currentTx, pinned, searchResult, divider, ending, disabled, frozen,
    )
    channel.removed = removed
    channel.rxMessages = rxMessages
    channel.hasNewMessage = hasNewMessage
    return channel
}
