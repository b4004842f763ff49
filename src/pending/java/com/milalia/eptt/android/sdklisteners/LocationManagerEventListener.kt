/*
 * Publishes location manager events into a flow the caller supplies, emitting each one in its own
 * coroutine on the default dispatcher so that callers never suspend.
 */
package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LocationManagerEventListener(private val eventFlow: MutableSharedFlow<LocationManagerEvent>) :
    CoroutineScope by CoroutineScope(Dispatchers.Default) {

    fun dispatchEvent(event: LocationManagerEvent) {
        launch {
            eventFlow.emit(event)
        }
    }
}
