/*
 * Passes the emergency use case's offline state flow to FlowHelper.collectFlow, with an
 * EmergencyRetryCollector for the same fragment as handler.
 */
package com.milalia.eptt.android.fragment

import flows.FlowHelper

class EmergencyButtonStateCollector(
    private val tabFragment: TabFragment
) {
    suspend fun collect() {
        FlowHelper.collectFlow(
            tabFragment.emergencyUseCase.offlineState,
            EmergencyRetryCollector(tabFragment)
        )
    }
}
