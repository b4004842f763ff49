/*
 * Collects the owner's channel selector events forever with a ChannelSelectorEventHandler built
 * with 1, ending only by exception or cancellation.
 */
package com.milalia.eptt.android.domain.channels

internal class UiChannelSelectorObserverCollectEvents(
    private val owner: UiChannelSelectorObserver,
) {
    suspend fun run(): Nothing =
        owner.channelSelectorEventListener.eventFlow
            .collect(
                ChannelSelectorEventHandler(
                    owner,
                    1,
                ),
            )
}
