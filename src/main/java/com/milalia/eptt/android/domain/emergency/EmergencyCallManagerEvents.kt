package com.milalia.eptt.android.domain.emergency

import app.events.dispatch.EventHandler
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent

/** The use case's collector of the call manager's events (EventHandler kind 6): an emergency call clears the offline state. */
val EmergencyUseCase.callManagerEventHandler: EventHandler
    get() = EventHandler(6, this)

/** Hands one event of the call manager's flow to the collector. */
fun EventHandler.handle(event: Any?) {
    onCallManagerEvent(event as CallManagerEvent)
}
