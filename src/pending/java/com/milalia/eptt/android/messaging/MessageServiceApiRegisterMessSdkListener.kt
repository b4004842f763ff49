package com.milalia.eptt.android.messaging

/**
 * Same collection as the export listener, but the collector gets 1.
 */
suspend fun MessageServiceApi.registerMessSdkListener() {
    eventListener.eventFlow.collect(MessageEventCollector(this, 1))
}
