/*
 * Waits until the activity is resumed, then logs and applies the requested orientation, suspending
 * the caller meanwhile.
 */
package com.milalia.eptt.android

import androidx.lifecycle.withResumed
import com.milalia.eptt.jcommon.Debugger

internal suspend fun PttActivity.onDesiredOrientationChanged(requestedOrientation: Int) {
    lifecycle.withResumed {
        Debugger.i("PTT", "resumed")
        applyRequestedOrientation(requestedOrientation)
    }
}
