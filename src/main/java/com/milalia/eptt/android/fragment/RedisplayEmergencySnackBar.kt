/*
 * Shows the offline emergency snackbar when the retry flag is true. After logging, it needs no
 * active network transport and a set emergency offline state. It then anchors the snackbar to the
 * tab layout and stores it in offlineSnackBar.
 */
package com.milalia.eptt.android.fragment

import com.google.android.material.snackbar.Snackbar as MessageSnackbar
import app.voice.LogHelper
import com.milalia.eptt.android.R
import com.milalia.eptt.jcommon.Debugger

@Suppress("DEPRECATION")
suspend fun TabFragment.redisplayEmergencySnackBar(showOffLineEmgSnackBar: Boolean) {
    LogHelper.logInfoBool(
        "collectEmergencyRetryState showOffLineEmgSnackBar=",
        showOffLineEmgSnackBar,
        "TABFRG",
    )
    if (showOffLineEmgSnackBar) {
        // Only shown while there is no active transport and the emergency snackbar state is set
        if (!networkStateUseCase.hasActiveTransport()) {

            // Both the emitted flag and the live offlineState value must be true.
            if (emergencyUseCase.offlineState.value) {

                Debugger.i(
                    "TABFRG",
                    "redisplayEmergencySnackBar showOffLineEmgSnackBar"
                )
                // Without a coordinator layout nothing is shown, and offlineSnackBar keeps its old
                // value.
                tabBinder.coordinatorLayout?.let { layout ->
                    MessageSnackbar.make(
                        layout,
                        getString(R.string.snackbar_emg_unavailable),
                        -2 // shown until dismissed
                    ).run {
                        anchorView = tabBinder.tabLayout
                        show()
                        offlineSnackBar = this
                    }
                }
            }
        }
    }
}
