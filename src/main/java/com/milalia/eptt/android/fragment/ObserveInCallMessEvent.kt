/*
 * Reacts to an in-call messaging event by choosing a messaging destination, handing it to the
 * compose fragment, and then logging the destination that the message use case holds.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.InCallMessEvent
import app.voice.LogHelper
import app.network.CallUseCase
import com.milalia.eptt.android.domain.MessageUseCaseImpl
import com.milalia.eptt.android.util.messaging.MessagingDestination

internal class ObserveInCallMessEvent(
    private val fragment: MessageComposeFragment
) : (InCallMessEvent) -> Unit {

    override fun invoke(messInCall: InCallMessEvent) {
        // Being in a call outranks the feature-23 check, and RECENT_LIST is used when neither
        // applies. The event's contents are never read; only its arrival matters.
        val messDestination = if (CallUseCase.isInCall()) {
            MessagingDestination.DPAD_IN_CALL_SCREEN
        } else if (fragment.commUsc.isFeatureEnabled(23)) {
            MessagingDestination.GROUP_CHANNEL_LIST
        } else {
            MessagingDestination.RECENT_LIST
        }

        fragment.processMessagingDestination(messDestination)

        LogHelper.logInfoStrings(
            "observeInCallMessEvent inCallMessEvent defaultDestination=",
            (fragment.messUsc as MessageUseCaseImpl).destination.name, "MCF"
        )
    }
}
