/*
 * Collects message events for DpadMessageListActions. The start-up coroutine calls the private
 * extension, which feeds the listener's event flow into an EventHandler and suspends until the
 * flow completes or the coroutine is cancelled.
 */
package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.EventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The cast throws ClassCastException if messMngListener is not a MessageManagerEventListener.
 */
private suspend fun DpadMessageListActions.collectMessageEvents() {
    Debugger.i("DMLA", " onStarted called for dpadMessListAction")
    (messMngListener as MessageManagerEventListener).eventFlow.collect(
        EventHandler(
        9,this)
    )
}

/**
 * The coroutine DpadMessageListActions starts when it is built: it collects the message events.
 */
internal class DpadMessageListActionsOnStarted(
    private val actions: DpadMessageListActions,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        actions.collectMessageEvents()
    }
}
