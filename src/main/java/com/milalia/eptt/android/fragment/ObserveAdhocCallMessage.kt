/*
 * Forwards each participant array to the fragment's processAdhocCallMessage, using the
 * MessageComposeFragment companion object as the run receiver.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.core.common.Participant

internal class ObserveAdhocCallMessage(
    private val fragment: MessageComposeFragment
) : (Array<Participant>) -> Unit {

    @Suppress("all")
    override operator fun invoke(participants: Array<Participant>) {
        MessageComposeFragment.run { fragment.processAdhocCallMessage(participants) }
    }
}
