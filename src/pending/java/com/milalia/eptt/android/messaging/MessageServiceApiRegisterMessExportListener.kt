package com.milalia.eptt.android.messaging

/**
 * Suspends until eventFlow completes or the calling coroutine is cancelled.
 */
suspend fun MessageServiceApi.registerMessExportListener() {
    eventListener.eventFlow.collect(MessageEventCollector(this, 0))
}
