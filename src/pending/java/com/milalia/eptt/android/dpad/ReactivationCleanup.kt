/*
 * Clears reactivation state by setting the main-screen-shown value to null and resetting the
 * pending flag and intent processing.
 */
package com.milalia.eptt.android.dpad

/**
 * Post-reactivation cleanup wrapper.
 */
internal class ReactivationCleanup(
    private val activity: DpadPttActivity,
) : () -> Unit {

    override fun invoke() {
        activity.initViewModel.setMainScreenShown(null)
        activity.sessionState.reactivationPending = false
        activity.intentUsc.setProcessing(false)
    }
}
