/*
 * Calls activity.onStatus(0, 0, "") for every invalid channel selection event from the channel
 * selector; other event types are filtered out.
 */
package com.milalia.eptt.android.dpad

import app.events.InvalidChannelSelectionEvent as ChangeCsmRequested
import kotlinx.coroutines.flow.filterIsInstance

class DpadPttActivityCsmCollectorHandler(private val activity: DpadPttActivity) {

    suspend fun run() {
        activity.channelSelectorEventListener.eventFlow
            .filterIsInstance<ChangeCsmRequested>()
            .collect { activity.onStatus(0, 0, "") }
    }
}
