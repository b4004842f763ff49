/*
 * Fetches each id and keeps only messages whose status is 0 and whose context id matches the
 * current conversation. Each kept id is cached right away. Once all ids are checked, the
 * conversation's thread is updated. Then a single NewMessageEvent carrying the collected list is
 * sent, even when that list is empty.
 */
package com.milalia.eptt.android.messaging

import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.messaging.MessageRepo.Companion.TAG
import kotlinx.coroutines.CoroutineScope
import com.milalia.eptt.android.domain.ContextIdOfMessage
import com.milalia.eptt.android.common.MessageDetails as MessageData
import app.messaging.NewMessageEvent

// looks up the new message ids and hands the matching messages to the message actor
internal class PullNewMessagesBlock(
    private val mids: List<Long>,
    private val repo: MessageRepo
) {
    suspend operator fun CoroutineScope.invoke() {
        val sizeOfNewMids = mids.size
        Debugger.i(TAG, "pullNewMessages : size of newMids being pulled=$sizeOfNewMids")
        val list = mutableListOf<MessageData>()
        mids.forEach { mid ->
            val messageV2 = repo.messageUseCase.getMessage(mid, false)
            // Ids whose lookup returns null are skipped silently.
            if (messageV2 != null) {
                if (messageV2.status == 0) {
                    // return@forEach skips only this id, like continue, and the loop goes on with
                    // the next one.
                    if (ContextIdOfMessage(messageV2.mid)() != repo.conversationId) {
                        return@forEach
                    }

                    // skip a message already collected in this pull
                    if (!list.contains(messageV2)) {
                        list.add(messageV2)
                        // Caching happens as each message is kept, so it comes before the event is
                        // sent.
                        repo.cacheUiMessage(arrayListOf(messageV2.mid))
                    }
                }
            }
        }

        val newContextId = repo.conversationId
        // A conversationId of -1 skips the thread update.
        if (newContextId != -1L) {
            repo.conversationThreadUseCase.updateThread(newContextId)
        }
        // The list is copied into a new ArrayList before it goes to the actor.
        val event = NewMessageEvent(ArrayList(list))
        repo.sendEvent(event)
    }
}
