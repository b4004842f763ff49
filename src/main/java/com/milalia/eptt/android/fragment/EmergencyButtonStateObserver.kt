/*
 * Collects the emergency offline state only while the fragment is at least STARTED;
 * repeatOnLifecycle cancels collection below STARTED and restarts it on return.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class EmergencyButtonStateObserver(
    private val tabFragment: TabFragment
) {
    suspend fun observe() {
        tabFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EmergencyButtonStateCollector(tabFragment).collect()
        }
    }
}
