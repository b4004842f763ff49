/*
 * Passes each messaging context-id event to the fragment's processMessagingContextId, with the
 * MessageComposeFragment companion object as the run receiver.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.MessagingEvent

internal class ObserveMessagingContextId(
    private val fragment: MessageComposeFragment
) : (MessagingEvent) -> Unit {

    @Suppress("all")
    override operator fun invoke(messEvent: MessagingEvent) {
        MessageComposeFragment.run { fragment.processMessagingContextId(messEvent) }
    }
}
