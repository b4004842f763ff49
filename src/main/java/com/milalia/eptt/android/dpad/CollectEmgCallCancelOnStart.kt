package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Run job each time this Activity enters started state and stop when in stopped state.
 */
internal suspend fun DpadPttActivity.collectEmgCallCancelOnStart() {
    // Collection is cancelled on stop and restarted on each start, so nothing is handled while
    // stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEmgCallCancel()
    }
}
