/*
 * When invoked, opens the activity toolbar controller's drawer under a fixed disconnected-error
 * tag, passing true.
 */
package com.milalia.eptt.android.dpad

class ShowDisconnectedErrorCallback(private val activity: DpadPttActivity) : () -> Unit {
    override fun invoke() {
        activity.toolbarController.openDrawer(MDC_TAG, true)
    }

    companion object {
        private const val MDC_TAG = "DisconnectedErrorDialog"
    }
}
