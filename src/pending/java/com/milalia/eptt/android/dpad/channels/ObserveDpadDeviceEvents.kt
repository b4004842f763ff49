package com.milalia.eptt.android.dpad.channels

/**
 * Maps the PTT key state to down and up; other keys are ignored.
 */
suspend fun DpadChannelListViewModel.observeDpadDeviceEvents() {
    dpadDevice.keyEvents.collect { deviceEvent ->
        when (deviceEvent) {
            is DpadDeviceEvent.PttEvent ->
                if (deviceEvent.pressed) {
                    onPttDown()
                } else {
                    onPttUp()
                }

            else -> Unit
        }
    }
}
