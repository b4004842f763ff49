/*
 * Collects D-pad key events only while the activity is started, stopping on stop and resuming on
 * the next start.
 */
package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun DpadPttActivity.processKeyCodeCollect() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        dpadDevice.events.collect { keyCodeEvent ->
        }
    }
}
