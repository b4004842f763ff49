/*
 * Suspends while passing each toolbar screen action to a DpadChannelEventCollector built with 2.
 */
package com.milalia.eptt.android.dpad.channels

suspend fun DpadChannelListViewModel.observeToolbarEvents() {
    toolbarController.screenActionFlow.collect(DpadChannelEventCollector(this, 2))
}
