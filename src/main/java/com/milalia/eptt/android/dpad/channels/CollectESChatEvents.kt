/*
 * Suspends while passing each ESChat event to a DpadChannelEventCollector built with 0.
 */
package com.milalia.eptt.android.dpad.channels

suspend fun DpadChannelListViewModel.collectESChatEvents() {
    eschatEventListener.events.collect(DpadChannelEventCollector(this, 0))
}
