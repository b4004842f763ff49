/*
 * Loads the first page of a thread from messageUseCase into the repo's shared messages list and
 * pagingState, then publishes it. Invalid parameters return the current pagingState unchanged; an
 * empty pull also emits messages and InitialLoadState first. After a non-empty pull, a new
 * ConvLoadResult is built from the first and last message ids and their database positions. Then
 * loadVisibleMessages is launched on the given scope, and ShowComposeState and the list are
 * emitted.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.messaging.ConvLoadParam
import app.messaging.ConvLoadResult
import app.messaging.InitialLoadState
import app.messaging.ShowComposeState

internal suspend fun MessageRepo.loadInitialThreadConv(
    conv: ConvLoadParam, scope: CoroutineScope
): ConvLoadResult {
    Debugger.i(
        "MESSREPO",
        "loadInitialThreadConv : cxtId = ${conv.threadId} " +
                ",startPos = ${conv.startPos} , pageSizeConfig = ${pagingConfig.pageSize} "
    )
    if (!isValidLoadParams(cid = conv.threadId, startPos = conv.startPos, size = pagingConfig.pageSize)) {
        Debugger.i("MESSREPO", "loadInitialThreadConv : invalid query params")
        return pagingState
    }
    var messList = messageUseCase.getMessagesByContext(
        conv.threadId, conv.startPos, pagingConfig.pageSize
    )
    Debugger.i("MESSREPO", "loadInitialThreadConv : no of mess pulled ${messList?.size} ")
    if (messList.isNullOrEmpty()) {
        // nothing pulled: publish with defaults and update the compose state
        emitMessages(messages)
        emitUiState(InitialLoadState.INSTANCE)
        return pagingState
    }
    val messIds: List<Long> = messList.map { it.mid }
    // Only the ids of the newly pulled page are cached, and this happens before they are appended
    // to messages.
    cacheUiMessage(ArrayList(messIds))
    // update the list  with new messages
    messages.addAll(messList)

    val messageListSize = messages.size
    if (messageListSize == 0) {
        return pagingState
    }
    Debugger.i("MESSREPO", "loadInitialThreadConv messageListSize=${messageListSize}")
    val initialMessPos = findMessPosInDb(
        conv.threadId, firstMessageId(messages)
    )
    // False when the load starts at position 0 or the list has reached maxPageSize. For example,
    // startPos 20 with 15 messages and maxPageSize 100 gives true, so the last message's position
    // is looked up; otherwise lastMessPosInDb stays -1.
    val hasMoreMessages = !(conv.startPos == 0 || messageListSize >= pagingConfig.maxPageSize)
    val lastMessPosInDb =
        if (hasMoreMessages) findMessPosInDb(conv.threadId, lastMessageId(messages)) else -1

    // The last field is true only when findMessPosInDb returned a position above -1.
    pagingState = (
        ConvLoadResult(
            conv.threadId,
            conv.threadSize,
            if (conv.startPos == 0) -1 else lastMessageId(messages),
            firstMessageId(messages),
            lastMessPosInDb,
            initialMessPos,
            hasMoreMessages,
            initialMessPos > -1
        )
    )
    Debugger.i(
        "MESSREPO",
        "loadInitialThreadConv :   " +
                "initialThreadSize = ${conv.threadSize} lastMessIndexInDb = $initialMessPos"
    )

    // Launched without waiting, so content fetching runs alongside the emits below and the return.
    scope.launch { loadVisibleMessages() }
    // The thread has messages: the empty conversation note goes.
    emitUiState(ShowComposeState())
    emitMessages(messages)
    return pagingState
}

/**
 * The loaded messages that still lack their text or image are asked for from the server; they
 * come back as message updates.
 */
internal fun MessageRepo.loadVisibleMessages() {
    // The callee gets a copy, so later additions to messages do not change the list handed over.
    messageUseCase.fetchMissingContent(ArrayList<com.milalia.eptt.core.common.MessageMetaData>(messages))
}
