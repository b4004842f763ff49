/*
 * Suspends while collecting the listener's event flow, passing each event to a collector built
 * with tag 1.
 */
package com.milalia.eptt.android.messaging

suspend fun MessageEventRouter.registerMessSdkListener() {
    eventListener.eventFlow.collect(MessageEventCollector(this, 1))
}
