/*
 * Shows the toolbar progress bar only while the state is InProgressState, and hides it for any
 * other state.
 */
package com.milalia.eptt.android.dpad

import android.view.View
import app.network.InProgressState
import app.network.StatusState
import com.milalia.eptt.jcommon.Debugger

internal fun DpadPttActivity.renderProgressState(progressState: StatusState) {
    Debugger.v("DPTT", "in progress state ${progressState.name}")
    // If the bar is not attached, its visibility stays unchanged and a warning is logged.
    if (binding.toolbarProgress.isAttachedToWindow) {
        binding.toolbarProgress.visibility =
            if (progressState is InProgressState) View.VISIBLE else View.GONE
    } else {
        Debugger.w("DPTT", "observeActivityProgress progress bar not attached")
    }
}
