package com.milalia.eptt.android.dpad

import app.messagedb.TimerScheduler

/**
 * Handles the bound event emitted by the view model
 */
internal fun DpadPttActivity.onBoundEvent(event: Unit) {
    // The event carries no data; it only triggers the finish check.
    TimerScheduler.logInfo("DPTT", "boundEvent")
    finishIfNeeded()
}
