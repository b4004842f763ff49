/*
 * Passes each messaging contacts event to the fragment's processMessagingContacts, with the
 * MessageComposeFragment companion object as the run receiver.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.MessagingEvent

internal class ObserveMessagingContacts(
    private val fragment: MessageComposeFragment
) : (MessagingEvent) -> Unit {

    @Suppress("all")
    override operator fun invoke(contacts: MessagingEvent) {
        MessageComposeFragment.run { fragment.processMessagingContacts(contacts) }
    }
}
