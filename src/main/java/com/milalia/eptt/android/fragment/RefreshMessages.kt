/*
 * Loads earlier messages through the fragment's compose view model and can be called only from a
 * coroutine.
 */
package com.milalia.eptt.android.fragment

/* ktlint-disable filename */
internal suspend fun MessageComposeFragment.refreshMessages() {
    composeVm.loadPreviousMessages()
}
