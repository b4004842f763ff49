package com.milalia.eptt.android

/** Clears the main screen flag and resets network state. */
internal class ResetNetworkAction(
    private val activity: PttActivity,
) : () -> Unit {
    override fun invoke() {
        // The main-screen flag is cleared before the network reset, so the reset runs with no main
        // screen marked as shown.
        activity.initViewModel.setMainScreenShown(null)
        activity.resetNetworkState(false)
    }
}
