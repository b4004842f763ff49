package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.messaging.MessageRepo.Companion.TAG
import kotlinx.coroutines.CoroutineScope
import messagestate.NewMessageData

internal class NewMessageCoroutine(
    private val messageRepo: MessageRepo,
    private val newMessage: NewMessageData
) {
    suspend operator fun CoroutineScope.invoke() {
        val repo = messageRepo
        val s = repo.loadResult
        val r = newMessage
        // Direct pulling is used when nothing lies after the loaded page or no last seen message
        // is stored; -1 or lower means none.
        if (!s.itemsAfter || s.lastSeenMessInDb <= -1L) {
            Debugger.i(TAG, "newMessage : just pull the new received mess")
            // Ids already cached are dropped so a message is not pulled twice.
            repo.pullNewMessages(r.mids
                .filterNot { repo.cachedMessageIds.contains(it) }
                .toList())
        } else {
            // we first load some prev messages for now
            repo.emitUiState(ComposeState.Loading)
            Debugger.i(TAG, "newMessage : we first load some prev mess for now ")
            // In this branch the new ids are not pulled; only the previous page is loaded and
            // stored as the new load result.
            val loadResult = repo.loadMoreMessages()
            repo.setLoadResult(loadResult)

            Debugger.i(TAG, "newMessage : loadResult is " +
                    "nextMessKey = ${repo.loadResult.nextMessKey} " +
                    "itemsAfter  = ${repo.loadResult.itemsAfter} " +
                    "prevMessKey = ${repo.loadResult.prevMessKey} " +
                    "lastSeenMessInDb  = ${repo.loadResult.lastSeenMessInDb}")
        }
    }
}
