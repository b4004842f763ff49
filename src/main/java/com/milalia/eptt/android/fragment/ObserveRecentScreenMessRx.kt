/*
 * Forwards each recent-screen messaging event to the fragment's processMessagingRecentAdhoc, with
 * the MessageComposeFragment companion object as the run receiver.
 */
package com.milalia.eptt.android.fragment

import app.messaging.model.MessagingEvent

internal class ObserveRecentScreenMessRx(
    private val fragment: MessageComposeFragment
) : (MessagingEvent) -> Unit {

    @Suppress("all")
    override operator fun invoke(messRx: MessagingEvent) {
        MessageComposeFragment.run { fragment.processMessagingRecentAdhoc(messRx) }
    }
}
