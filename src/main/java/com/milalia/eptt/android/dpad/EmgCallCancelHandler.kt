/*
 * Handles a true emergency-call-cancel flag when no network transport is active.
 */
package com.milalia.eptt.android.dpad

import app.voice.LogHelper

internal fun DpadPttActivity.handleEmgCallCancel(emgCallCancel: Boolean) {
    LogHelper.logInfoBool("collectEmgCallCancel emgCallCancel=", emgCallCancel, "DPTT")
    if (emgCallCancel) {
        if (!networkUseCase.hasActiveTransport()) {
            // The flag is reset only in this branch, so it stays true while a transport is active.
            showNetworkOffline(11, true)
            // Reset the cancel flag once handled
            activityViewModel.emgCallCancel.value = false
        }
    }
}
