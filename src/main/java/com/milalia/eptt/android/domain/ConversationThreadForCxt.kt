package com.milalia.eptt.android.domain

import app.injection.ServiceBindingManager
import app.messaging.ChatMessageMetaData
import app.messaging.model.ConversationThread
import app.messaging.model.HtmlUtils

/**
 * The paging state of the conversation with context [cxtId]: its size, unopened count, the last
 * seen message and its position, the oldest message (positions run in ascending time) and the
 * newest one as the thread's summary; null when the thread has no messages or the service is unbound.
 */
class ConversationThreadForCxt(private val cxtId: Long) {
    suspend operator fun invoke(): ConversationThread? {
        val threadSize = MessageCountForCxt(cxtId)()
        if (threadSize <= 0) return null
        val newest = (if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.messageManager
                ?.getMessagesByContext2(cxtId, threadSize - 1, 1, false)?.firstOrNull()
        } else null) ?: return null
        val oldest = FirstMessageInCxt(cxtId)()
        val lastSeenMid = LastSeenMessageIdForCxt(cxtId)()
        val lastSeenPos = if (lastSeenMid > -1L) MessagePositionInDb(cxtId, lastSeenMid)() else -1
        val summary = ChatMessageMetaData(
            newest.mid, newest.opened, newest.received, newest.total, newest.timestamp.time, newest.status,
            newest.type, HtmlUtils.htmlToPlainText(newest.summary), HtmlUtils.htmlToPlainText(newest.label),
            newest.sender.uid, newest.channelInfo, newest.receivers
        )
        return ConversationThread(
            threadSize, UnOpenedMessageCountForCxt(cxtId)(), lastSeenPos, lastSeenMid,
            oldest?.mid ?: -1L, summary, oldest?.timestamp
        )
    }
}

/** The context id of the conversation holding message [mid]; -1 when the service is unbound. */
class ContextIdOfMessage(private val mid: Long) {
    operator fun invoke(): Long = (if (ServiceBindingManager.bound) {
        ServiceBindingManager.binder?.service?.coreManager?.messageManager?.database?.getCidByMid(mid.toString())
    } else null) ?: -1L
}

/** Stores message [mid] as the last one seen in its conversation; nothing when unbound. */
class SaveLastSeenMessageMid(private val mid: Long) {
    suspend operator fun invoke() {
        val cxtId = ContextIdOfMessage(mid)()
        if (cxtId != -1L) {
            SetLastSeenMessageMidForCxt(mid, cxtId)()
        }
    }
}
