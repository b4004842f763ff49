/*
 * Passes each messaging group event to the fragment's processMessagingGroup, with the
 * MessageComposeFragment companion object as the run receiver.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.MessagingEvent

internal class ObserveMessagingGroup(
    private val fragment: MessageComposeFragment
) : (MessagingEvent) -> Unit {

    @Suppress("all")
    override operator fun invoke(groupEvent: MessagingEvent) {
        MessageComposeFragment.run { fragment.processMessagingGroup(groupEvent) }
    }
}
