package com.milalia.eptt.android.domain.channels

import android.database.Cursor
import app.chat.ChatChannelItem
import app.messagedb.CursorReader
import app.messagedb.MessageDatabase
import app.messagedb.PendingEntry
import com.milalia.eptt.android.model.ESChatChannel.RxState
import com.milalia.eptt.android.service.CoreServiceManager
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.android.service.MessageCache

/*
 * What the channel list use case asks of its channel rows, calls and the message store.
 */

/** Receive can be switched on or off only while the row's receive state is plainly enabled or disabled. */
fun ChatChannelItem.canToggleRx(): Boolean = rxState == RxState.ENABLED || rxState == RxState.DISABLED

/**
 * TX can leave this channel at once when it has no call or its call's floor is in one of the
 * row's released floor states (excludedStates).
 */
fun ChatChannelItem.isTxReleaseReady(): Boolean {
    val floor = call?.getFloorState() ?: return true
    return excludedStates.any { it == floor }
}

/** An emergency call is urgent: it takes the dwell only as the dwell timer's own call. */
fun EmergencyCall.isUrgent(): Boolean = isEmergency()

/** The service's message store (its message manager); null while messaging is off. */
val CoreServiceManager.messageService: MessageCache?
    get() = messageManager

/** The group a message context belongs to (its current channel). */
val PendingEntry.gid: Int
    get() = currentChannel

/** The contexts that hold unopened messages (status 0), each read as its context info. */
fun MessageDatabase.unopenedContextInfos(): List<PendingEntry?> {
    val reader = CursorReader { cursor: Cursor ->
        val cids = ArrayList<Long>()
        cursor.use { while (it.moveToNext()) cids.add(it.getLong(0)) }
        cids
    }
    @Suppress("UNCHECKED_CAST")
    val cids = db.query("metadata", arrayOf("cid"), "status=?", arrayOf("0"), "cid", null, null, reader) as? ArrayList<Long>
        ?: return emptyList()
    return cids.map { getMessageContextInfo(it) }
}
