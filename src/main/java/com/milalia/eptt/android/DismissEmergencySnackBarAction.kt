/*
 * Hides the indefinite snack bar when an emergency is cancelled, then re-announces offline state
 * if the network is down.
 */
package com.milalia.eptt.android

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import app.snackbar.HideIndefiniteSnackBar

/** Dismisses the emergency snack bar when an emergency cancel event is received. */
internal class DismissEmergencySnackBarAction(
    private val activity: PttActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Debugger.i("PTT", "emergency cancel event received hide snackbar warning.")
        activity.snackbarUtil.processSnackBarEvent(
            HideIndefiniteSnackBar.INSTANCE,
        )
        // This runs after the hide, so an offline snack bar shown here is not cleared by that same
        // hide event.
        if (!activity.networkUseCase.isConnected()) {
            activity.showNetworkOfflineSnackBar(11)
        }
    }
}
