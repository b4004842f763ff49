/*
 * Maps one AMR command to snackbar events on the activity's snackbarUtil. Recording start,
 * recording completion and delivery start each push a ShowAmrSnackBar with a localized message
 * anchored on rootView. A cancel or a finished delivery tears the snackbar down, but only when the
 * snackbar currently tracked has an AMR emergency type. Any other command type has no effect.
 */
package com.milalia.eptt.android

import app.snackbar.AmrEmergencySnackBarType
import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.ResetAmrStateEvent
import app.snackbar.ShowAmrSnackBar
import amr.AmrCommand
import amr.AmrEmergencyBurstCanceled
import amr.AmrEmergencyRecordStarted
import amr.AmrEmergencyRecordComplete
import amr.AmrEmergencyBurstDeliveryStarted
import amr.AmrEmergencyBurstDeliveryComplete
import kotlinx.coroutines.CoroutineScope
import com.milalia.eptt.jcommon.Debugger

class AmrCommandSnackBarTask(private val event: AmrCommand, private val activity: PttActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            when (event) {
                is AmrEmergencyBurstCanceled -> {
                    Debugger.i("PTT", "AmrEmergencyBurstCanceled")
                    // The reset and the hide run as a pair, reset first, and only while the
                    // current snackbar type is an AMR emergency type, so a snackbar of another
                    // kind is left showing.
                    if (snackbarUtil.snackBarData.snackBarType is AmrEmergencySnackBarType) {
                        snackbarUtil.processSnackBarEvent(ResetAmrStateEvent.INSTANCE)
                        snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
                    }
                }
                is AmrEmergencyRecordStarted -> {
                    Debugger.i("PTT", "AmrEmergencyRecordStarted")
                    // Recording completion and delivery start follow this same pattern, each with
                    // its own string resource.
                    snackbarUtil.processSnackBarEvent(
                        ShowAmrSnackBar(rootView, getString(R.string.amr_snackbar_record_started))
                    )
                }
                is AmrEmergencyRecordComplete -> {
                    Debugger.i("PTT", "AmrEmergencyRecordComplete call=${event.call}")

                    snackbarUtil.processSnackBarEvent(
                        ShowAmrSnackBar(rootView, getString(R.string.amr_snackbar_record_complete))
                    )
                }
                is AmrEmergencyBurstDeliveryStarted -> {
                    Debugger.i("PTT", "AmrEmergencyBurstDeliveryStarted call=${event.call}")
                    snackbarUtil.processSnackBarEvent(
                        ShowAmrSnackBar(rootView, getString(R.string.amr_snackbar_delivery_started))
                    )
                }
                is AmrEmergencyBurstDeliveryComplete -> {
                    Debugger.i("PTT", "AmrEmergencyBurstDeliveryComplete call=${event.call}")
                    // This uses the same guarded teardown as the cancel branch.
                    if (snackbarUtil.snackBarData.snackBarType is AmrEmergencySnackBarType) {
                        snackbarUtil.processSnackBarEvent(ResetAmrStateEvent.INSTANCE)
                        snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
                    }
                }
                else -> {
                }
            }
        }
    }
}
