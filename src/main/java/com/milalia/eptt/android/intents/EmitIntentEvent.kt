/*
 * Emits an intent event on the listener's event flow from a coroutine.
 */
package com.milalia.eptt.android.intents

suspend fun IntentEventListener.emitIntentEvent(event: IntentEvent) {
    eventFlow.emit(event)
}
