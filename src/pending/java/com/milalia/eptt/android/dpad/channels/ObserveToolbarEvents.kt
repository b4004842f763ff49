package com.milalia.eptt.android.dpad.channels

/**
 * Only the soft key and on-screen action events are handled; others are ignored.
 */
suspend fun DpadChannelListViewModel.observeToolbarEvents() {
    toolbarController.buttonEvents.collect { toolbarEvent ->
        when (toolbarEvent) {
            is ToolbarEvent.AllChannelsSoftKey -> allChannelsSoftKey()

            is ToolbarEvent.ActiveChannelsSoftKey -> activeChannelsSoftKey()

            is ToolbarEvent.OnScreenActionClickShow -> onScreenActionClickShow()

            is ToolbarEvent.OnScreenActionClickHide -> onScreenActionClickHide()

            else -> Unit
        }
    }
}
