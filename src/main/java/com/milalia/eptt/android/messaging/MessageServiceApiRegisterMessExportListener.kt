/*
 * Suspends while collecting the listener's event flow, passing each event to a collector built
 * with tag 0.
 */
package com.milalia.eptt.android.messaging

suspend fun MessageEventRouter.registerMessExportListener() {
    eventListener.eventFlow.collect(MessageEventCollector(this, 0))
}
