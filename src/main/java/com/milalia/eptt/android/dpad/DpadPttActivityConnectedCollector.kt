package com.milalia.eptt.android.dpad

class DpadPttActivityConnectedCollector(private val activity: DpadPttActivity) {

    suspend fun run() {
        // Plain collect handles every event in order; a slow dispatch delays the events after it.
        activity.chatEventListener.events.collect { event ->
            activity.dispatchEvent(event)
        }
    }
}

/** A chat event while the activity is started: the view model's chat event handling (DpadEventCollector kind 0) takes it. */
internal suspend fun DpadPttActivity.dispatchEvent(event: com.milalia.eptt.android.sdklisteners.event.ESChatEvent) {
    app.dpad2.DpadEventCollector(viewModel, 0).emit(event)
}
