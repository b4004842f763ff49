package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Run job each time this Activity enters started state and stop when in stopped state.
 */
internal suspend fun DpadPttActivity.collectPendingIntentFlowOnStart() {
    // Intents are collected only while started. Collection restarts on each start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectPendingIntentFlow()
    }
}
