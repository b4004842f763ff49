/*
 * Calls onEpttStateChanged with the activity for each value the listener's eptt flow emits while
 * the activity is created.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun PttActivity.observeEmergencySnackbarCreatedFlow() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        callManagerEventListener.eptt.collect {
            onEpttStateChanged(this@observeEmergencySnackbarCreatedFlow)
        }
    }
}
