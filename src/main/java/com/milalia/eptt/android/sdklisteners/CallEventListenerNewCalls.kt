package com.milalia.eptt.android.sdklisteners

import app.events.NewCallEvent
import com.milalia.eptt.jcommon.Debugger

/**
 * Watches the call manager events for the whole life of the listener's scope and registers every
 * new call; other call manager events are ignored.
 */
internal class CallEventListenerNewCalls(private val owner: CallEventListener) {
    suspend fun run(): Nothing {
        Debugger.s("CEL", "setup ${owner.javaClass.simpleName} to watch for new calls")
        owner.callManagerEventListener.eventFlow.collect { event ->
            if (event is NewCallEvent) {
                Debugger.v("CEL", "CallManagerEvent new call event")
                owner.onNewCall(event.call)
            }
        }
    }
}
