/*
 * Runs doReactivation on the activity with the stored reason, and does nothing if the reason is
 * null.
 */
package com.milalia.eptt.android.dpad

/**
 * Post-reactivation action wrapper.
 */
internal class ReactivationAction(
    private val activity: DpadPttActivity,
    private val reactivationReason: String?,
) : () -> Unit {

    override fun invoke() {
        reactivationReason?.let { activity.doReactivation(it) }
    }
}
