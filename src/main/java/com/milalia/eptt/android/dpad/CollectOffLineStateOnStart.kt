package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Run job each time this Activity enters started state and stop when in stopped state.
 */
internal suspend fun DpadPttActivity.collectOffLineStateOnStart() {
    // Offline rendering happens only between start and stop, and it restarts on each start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOffLineState()
    }
}
