/*
 * Opens the compose screen with the active call participant's contact preset as the single
 * recipient.
 */
package com.milalia.eptt.android.dpad

import app.messaging.model.MessagingEvent
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.jcommon.Debugger

internal fun DpadPttActivity.sendMessageToAlertCallee() {
    // The fallback log runs when there is no active participant or no contact entry for its user
    // id. A found entry never reaches it, because also returns that entry.
    callCacheUpdater.getActiveParticipant()
        ?.let { alertCallee -> contactListUseCase.getContactEntry(alertCallee.userId) }
        ?.also { entry ->
            Debugger.i("DPTT", "sendMessageToAlertCallee nav to compose")
            messageViewModel.setMessagingContacts(
                MessagingEvent(MessagingDestination.CONTACT_LIST, arrayListOf(entry)),
            )
            navigation.navigateTo(ESChatScreen.Compose)
        } ?: run {
        Debugger.w("DPTT", "sendMessageToAlertCallee AlertCallee is null")
    }
}
