package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.util.messaging.MessagingDestination
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.R

/**
 * Group messages open from the group channel list and all others from the contact list.
 */
internal suspend fun DpadPttActivity.viewMessageByMid(messageId: Long) {
    // Fails fast when the dispatcher provider has not been injected
    coroutineDispatchers
    withContext(Dispatchers.IO) {
        val messageDetails = messageUseCase.getMessageById(messageId)
        if (messageDetails == null) {
            handleMissingMessage()
        } else {
            // A positive gid marks a group message; zero or negative falls back to the contact
            // list.
            val destination = if (messageDetails.gid > 0) MessagingDestination.GROUP_CHANNEL_LIST else MessagingDestination.CONTACT_LIST
            messageViewModel.setMessagingThreadId(
                destination,
                messageUseCase.toMessageSummary(messageDetails),
            )
        }
    }
}

/** The message an intent asked for is not in the database: the user is told so, as on the touch screen. */
internal fun DpadPttActivity.handleMissingMessage() {
    lifecycleScope.launch(Dispatchers.Main) {
        dialogFactory.showInfoDialog(getString(R.string.error_generic), getString(R.string.error_generic), "ERROR", getString(R.string.ok))
    }
}
