package com.milalia.eptt.android.dpad

class DpadPttActivityConnectedCollector(private val activity: DpadPttActivity) {

    suspend fun run() {
        // Plain collect handles every event in order; a slow dispatch delays the events after it.
        activity.chatEventListener.events.collect { event ->
            activity.dispatchEvent(event)
        }
    }
}
