/*
 * Collects the escalation chat event flow into a PttActivityCollector, wrapped in an
 * EventFlowCollector, for as long as the calling coroutine runs.
 */
package com.milalia.eptt.android

import kotlinx.coroutines.CoroutineScope

/** Collects emergency snack bar events. */
internal class EmergencySnackbarAction(
    private val activity: PttActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.eschatEventListener.events.collect(
            EventFlowCollector(2, PttActivityCollector(activity, 2)),
        )
    }
}
