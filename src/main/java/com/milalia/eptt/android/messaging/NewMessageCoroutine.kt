/*
 * Handles newly received message ids in one of two ways, depending on repo.pagingState. When no
 * earlier items remain to load, or there is no valid start position, it pulls only the ids that
 * are not already shown. Otherwise it shows the previous-load state, loads earlier messages and
 * replaces the paging state with the result.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.messaging.MessageRepo.Companion.TAG
import kotlinx.coroutines.CoroutineScope
import app.messaging.NewMessage
import app.messaging.PrevLoadState

internal class NewMessageCoroutine(
    private val messageRepo: MessageRepo,
    private val newMessage: NewMessage
) {
    suspend operator fun CoroutineScope.invoke() {
        val repo = messageRepo
        val s = repo.pagingState
        val r = newMessage
        // A nextLoadStartPos of -1 sends control to the direct pull even when loadMoreItems is
        // true.
        if (!s.loadMoreItems || s.nextLoadStartPos <= -1) {
            Debugger.i(TAG, "newMessage : just pull the new received mess")
            // For example, ids [5, 6, 7] with 6 already in uiMessageIds pull [5, 7].
            repo.pullNewMessages(r.newMessageIds
                .filterNot { repo.uiMessageIds.contains(it) }
                .toList())
        } else {
            // we first load some prev messages for now
            repo.emitUiState(PrevLoadState(true))
            Debugger.i(TAG, "newMessage : we first load some prev mess for now ")
            val loadResult = loadMoreMessagesInternal(repo)
            // In this branch the new ids themselves are not pulled; only the paging state is
            // replaced.
            repo.pagingState = loadResult

            Debugger.i(TAG, "newMessage : loadResult is " +
                    "nextMessKey = ${repo.pagingState.nextMessKey} " +
                    "itemsAfter  = ${repo.pagingState.loadMoreItems} " +
                    "prevMessKey = ${repo.pagingState.prevMessKey} " +
                    "lastSeenMessInDb  = ${repo.pagingState.nextLoadStartPos}")
        }
    }
}
