/*
 * Calls PttActivity.doReactivation with a reason string that is fixed when the action is
 * constructed.
 */
package com.milalia.eptt.android

/**
 * Invokes PttActivity.doReactivation(reason).
 */
internal class DoReactivationAction(
    private val activity: PttActivity,
    private val reason: String,
) : () -> Unit {
    override fun invoke() {
        activity.doReactivation(reason)
    }
}
