/*
 * While the activity is at least STARTED, launches the connected collectors; stopping cancels them
 * and a restart launches fresh ones.
 */
package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DpadPttActivityObserveConnected(private val activity: DpadPttActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DpadPttActivityConnectedLauncher(activity).launch(this)
        }
    }
}
