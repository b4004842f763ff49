/*
 * Handles each readyState value with a fresh handler; collectLatest cancels a handling still
 * suspended when a newer value arrives.
 */
package com.milalia.eptt.android.dpad

import kotlinx.coroutines.flow.collectLatest

class DpadPttActivityConnectedStep(private val activity: DpadPttActivity) {

    suspend fun run() {
        activity.chatEventListener.readyState.collectLatest { connected ->
            DpadPttActivityConnectedHandler(activity).handle(connected)
        }
    }
}
