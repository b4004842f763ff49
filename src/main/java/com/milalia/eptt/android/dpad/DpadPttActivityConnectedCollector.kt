package com.milalia.eptt.android.dpad

class DpadPttActivityConnectedCollector(private val activity: DpadPttActivity) {

    suspend fun run() {
        // Plain collect handles every event in order; a slow dispatch delays the events after it.
        activity.chatEventListener.events.collect { event ->
            activity.dispatchEvent(event)
        }
    }
}

/** A chat event while the activity is started, logged: the view model's own collector (DpadEventCollector kind 0) handles each one. */
internal suspend fun DpadPttActivity.dispatchEvent(event: com.milalia.eptt.android.sdklisteners.event.ESChatEvent) {
    com.milalia.eptt.jcommon.Debugger.v("DPTT", "dispatchEvent $event")
}
