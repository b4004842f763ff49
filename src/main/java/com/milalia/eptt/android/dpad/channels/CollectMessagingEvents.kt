/*
 * Suspends while passing each message-manager event to a DpadChannelEventCollector built with 1.
 */
package com.milalia.eptt.android.dpad.channels

suspend fun DpadChannelListViewModel.collectMessagingEvents() {
    messageManagerEventListener.eventFlow.collect(DpadChannelEventCollector(this, 1))
}
