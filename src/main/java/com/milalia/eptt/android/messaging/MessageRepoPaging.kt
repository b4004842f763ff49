package com.milalia.eptt.android.messaging

import app.messaging.ConvLoadParam
import app.messaging.ConvLoadResult
import app.messaging.LoadingMoreMessages
import app.messaging.PrevMessageLoad
import com.milalia.eptt.android.common.MessageDetails
import com.milalia.eptt.android.domain.MessagePositionInDb
import com.milalia.eptt.android.util.messaging.PagingDirection
import com.milalia.eptt.jcommon.Debugger

/** The open thread's messages as [MessageRepo.initialThreadFlow] publishes them, with the paging direction that changed them. */
class ConversationList(val messages: List<MessageDetails>, val direction: PagingDirection)

/** Loads the first page of the thread; visible-message loading runs in the repo's own scope. */
internal suspend fun loadInitialThreadConvInternal(loadParam: ConvLoadParam, repo: MessageRepo) {
    repo.loadInitialThreadConv(loadParam, repo)
}

internal suspend fun loadPrevMessagesInternal(prevMessageLoad: PrevMessageLoad, repo: MessageRepo) {
    repo.loadPrevMessagesInternal(prevMessageLoad)
}

/** Position of message [mid] among the messages of context [cid] in the database; -1 when not found. */
internal suspend fun findMessPosInDbInternal(cid: Long, mid: Long, repo: MessageRepo): Int =
    MessagePositionInDb(cid, mid)()

internal suspend fun emitMessagesInternal(messList: List<MessageDetails>, repo: MessageRepo, direction: PagingDirection) {
    repo.initialThreadFlow.emit(ConversationList(ArrayList(messList), direction))
}

/** Drops the closed thread's messages and paging state; the same unset values as a new repo. */
internal fun cleanUpMessageThreadInternal(repo: MessageRepo) {
    repo.messages.clear()
    repo.tempIds.clear()
    repo.uiMessageIds.clear()
    repo.conversationId = 0L
    repo.pagingState = ConvLoadResult(-1L, -1, -1L, -1L, -1, -1, false, false)
    repo.loaded = false
}

/**
 * Appends the page that follows the loaded messages (after the last one's database position) and
 * records the new bounds; returns the paging state unchanged when nothing lies after the page.
 */
internal suspend fun loadMoreMessagesInternal(repo: MessageRepo): ConvLoadResult {
    val state = repo.pagingState
    val pageSize = repo.pagingConfig.pageSize
    if (!state.loadMoreItems || repo.active || !repo.isValidLoadParams(state.threadId, state.nextLoadStartPos + 1, pageSize)) {
        Debugger.i(MessageRepo.TAG, "loadMoreMessages : nothing to load after pos=${state.nextLoadStartPos}")
        return state
    }
    repo.active = true
    repo.emitLoadingState(LoadingMoreMessages(true))
    val pulled = repo.messageUseCase.getMessagesByContext(state.threadId, state.nextLoadStartPos + 1, pageSize)
        .orEmpty().filter { m -> repo.messages.none { it.mid == m.mid } }
    Debugger.i(MessageRepo.TAG, "loadMoreMessages : no of mess pulled ${pulled.size}")
    if (pulled.isEmpty()) {
        repo.pagingState = ConvLoadResult.copy(state, 0L, state.nextMessKey, 0L, 0, 0, false, false, 1 or 8 or 16 or 32 or 128)
    } else {
        repo.messages.addAll(pulled)
        val lastMid = repo.lastMessageId(repo.messages)
        repo.pagingState = ConvLoadResult.copy(
            state, 0L, lastMid, 0L, repo.findMessPosInDb(state.threadId, lastMid), 0,
            pulled.size >= pageSize, false, 1 or 8 or 32 or 128
        )
        repo.emitMessUsingMutable(repo.messages, PagingDirection.DOWN)
    }
    repo.emitLoadingState(LoadingMoreMessages(false))
    repo.active = false
    return repo.pagingState
}

/** The state with the given bounds of the merged list changed ([lastMid] is the key to load newer messages). */
internal fun ConvLoadResult.copy(
    lastMid: Long? = nextMessKey,
    prevMessKey: Long = this.prevMessKey,
    prevLoadStartPos: Int = nextPrevLoadStartPos,
    loadPrevItems: Boolean = this.loadPrevItems,
): ConvLoadResult = ConvLoadResult(
    threadId, threadSize, lastMid, prevMessKey, nextLoadStartPos, prevLoadStartPos, loadMoreItems, loadPrevItems
)
