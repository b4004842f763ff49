/*
 * Collects invalid channel selection events from creation until destruction, using
 * repeatOnLifecycle at CREATED, so it keeps running while stopped.
 */
package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DpadPttActivityObserveInvalidCsm(private val activity: DpadPttActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DpadPttActivityCsmCollectorHandler(activity).run()
        }
    }
}
