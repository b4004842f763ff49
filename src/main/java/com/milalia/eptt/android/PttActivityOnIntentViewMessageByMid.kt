/*
 * Looks up a message by id on the IO dispatcher and opens its thread through the orientation
 * manager. A positive gid selects the group channel list, and any other gid selects the contact
 * list. When no message is found, showError runs.
 */
package com.milalia.eptt.android

import com.milalia.eptt.android.domain.MessageUseCaseImpl
import com.milalia.eptt.android.util.messaging.MessagingDestination
import kotlinx.coroutines.withContext
import app.view.state.ComposeViewState

internal suspend fun PttActivity.onIntentViewMessageByMid(mid: Long) = withContext(dispatcher.io) {
    var messageShown = false
    messageUseCase.getMessageById(mid)?.let { messageDetail ->
        orientationManager.updateState(
            ComposeViewState.instance,
            true,
            messageViewModel.setMessagingThreadId(
                if (messageDetail.gid > 0) {
                    MessagingDestination.GROUP_CHANNEL_LIST
                } else {
                    // A gid of 0 or below is treated as a one-to-one message.
                    MessagingDestination.CONTACT_LIST
                }, (messageUseCase as MessageUseCaseImpl).toMessageSummary(messageDetail)
            )
        )
        messageShown = true
    }
    // Still false only when getMessageById returned null.
    if (!messageShown) {
        showError()
    }
}
