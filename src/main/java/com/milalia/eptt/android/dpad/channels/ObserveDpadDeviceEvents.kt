package com.milalia.eptt.android.dpad.channels

/**
 * Only the second button applies the current soft-key state; other keys are ignored.
 */
suspend fun DpadChannelListViewModel.observeDpadDeviceEvents() {
    dpadDevice.events.collect(DpadChannelEventCollector(this, 3))
}
