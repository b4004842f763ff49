/*
 * Runs collectEmergencySnackbarState for the activity from the CREATED state until the activity is
 * destroyed.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun PttActivity.observeEmergencySnackbarCreated() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectEmergencySnackbarState(this@observeEmergencySnackbarCreated)
    }
}
