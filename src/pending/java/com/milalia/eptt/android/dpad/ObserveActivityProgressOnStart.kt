package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Run job each time this Activity enters started state and stop when in stopped state.
 */
internal suspend fun DpadPttActivity.observeActivityProgressOnStart() {
    // Progress is observed only while started. Observation stops on stop and resumes on start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeActivityProgress()
    }
}
