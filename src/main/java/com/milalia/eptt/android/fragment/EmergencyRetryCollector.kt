/*
 * Handles each emitted retry flag by logging it and refreshing the emergency button label,
 * whatever its value.
 */
package com.milalia.eptt.android.fragment

import app.voice.LogHelper

class EmergencyRetryCollector(
    private val tabFragment: TabFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(retry: Boolean) {
        LogHelper.logInfoBool("observeEmergencyButtonState retry=", retry, "TABFRG")
        tabFragment.updateEmergencyButtonLabel()
        // A false flag dismisses the held emergencyRetry, if any, and clears the reference; a true
        // flag leaves it in place.
        if (!retry) {
            (tabFragment.emergencyRetry)?.dismiss()
            tabFragment.emergencyRetry = null
        }
    }
}
