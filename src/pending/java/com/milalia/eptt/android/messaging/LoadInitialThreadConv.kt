package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.LoadResult
import state.ThreadPaging

/**
 * Loads the first page of a thread from cache into messages, records paging bounds in loadResult
 * and publishes the list; returns the unchanged loadResult when the params are invalid or nothing
 * is pulled.
 */
internal suspend fun MessageRepo.loadInitialThreadConv(
    conv: ThreadPaging, scope: CoroutineScope
): LoadResult {
    Debugger.i(
        "MESSREPO",
        "loadInitialThreadConv : cxtId = ${conv.cid} " +
                ",startPos = ${conv.pageStart} , pageSizeConfig = ${pageConfig.pageSize} "
    )
    if (!isValidLoadParams(cid = conv.cid, startPos = conv.pageStart, size = pageConfig.pageSize)) {
        Debugger.i("MESSREPO", "loadInitialThreadConv : invalid query params")
        return loadResult
    }
    var messList = messageUseCase.getMessages(
        conv.cid, conv.pageStart, pageConfig.pageSize, fromCache = true
    )
    Debugger.i("MESSREPO", "loadInitialThreadConv : no of mess pulled ${messList?.size} ")
    if (messList.isNullOrEmpty()) {
        // nothing pulled: publish with defaults and update the compose state
        publishMessages()
        emitUiState(ComposeState.ThreadLoaded(true))
        return loadResult
    }
    val messIds: List<Long> = messList.map { it.mid }
    cacheUiMessages(messIds)
    // update the list  with new messages
    messages.addAll(messList)

    val messageListSize = messages.size
    if (messageListSize == 0) {
        return loadResult
    }
    Debugger.i("MESSREPO", "loadInitialThreadConv messageListSize=${messageListSize}")
    val initialMessPos = findMessPosInDb(
        cid = conv.cid, startingMessId = firstMessageId(messages)
    )
    // A thread started at position 0, or a list already at maxListSize, has no further page down;
    // only then is the last message's db position skipped and stored as -1.
    val hasMoreMessages = !(conv.pageStart == 0 || messageListSize >= pageConfig.maxListSize)
    val lastMessPosInDb =
        if (hasMoreMessages) findMessPosInDb(cid = conv.cid, startingMessId = lastMessageId(messages)) else -1

    setLoadResult(
        loadResult.copy(
            cid = conv.cid,
            e2vPos = conv.cItemCount,
            oldFirstMessId = firstMessageId(messages),
            oldLastMessId = if (conv.pageStart == 0) -1 else lastMessageId(messages),
            firstMessageIndex = initialMessPos,
            lastMessageIndex = lastMessPosInDb,
            hasPageUp = initialMessPos > -1,
            hasPageDown = hasMoreMessages
        )
    )
    Debugger.i(
        "MESSREPO",
        "loadInitialThreadConv :   " +
                "initialThreadSize = ${conv.cItemCount} lastMessIndexInDb = $initialMessPos"
    )

    // Visible messages load in the caller's scope without holding up the publish and return below.
    scope.launch { loadVisibleMessages() }
    publishMessages(messages)
    return loadResult
}
