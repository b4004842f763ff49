/*
 * Reacts to one ended call, passed in as CallData, by updating PttActivity's dialogs, snack bars
 * and state. An emergency auto-retry end marks the emergency use case offline and picks one of two
 * retry snack bars. Any other end is split by call type into alert calls and barge calls. Alert
 * calls stop the alert timer and close an alerting dialog; barge calls notify the activity, may
 * close the end-call dialog and may post a snack bar. Both non-emergency paths finish by sending
 * AmrCallEnded when the AMR state is in-call.
 */
package com.milalia.eptt.android

import amr.AmrCallEnded
import amr.AmrInCall
import androidx.lifecycle.lifecycleScope
import app.network.CallUseCase
import app.chat.CallData
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.core.common.CallEndReason
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.ResourceHelper
import app.snackbar.ShowCallEndSnackBar

/** Handles call-ended events, dispatching to alert/bargecall handlers. */
internal class CallEndHandler(
    private val activity: PttActivity,
) : (CallData) -> Unit {
    override fun invoke(callData: CallData) {
        val isEmergency = callData.emergencyAutoRetry
        val reason = callData.reason
        val isGroup = callData.isGroupCall
        if (isEmergency) {
            Debugger.w("PTT", "callEnded: emergencyAutoRetry")
            // The offline flag is set before the retry check, so it is true whichever of the two
            // snack bars follows.
            activity.emergencyUseCase.offlineState.value = true
            if (activity.commonUseCase.canRetryEmergency(reason, isGroup)) {
                activity.showNwOffLineEmgSnackBar()
            } else {
                activity.showEmgRetrySnackBar(false)
            }
        } else {
            Debugger.w("PTT", "processCallEnded reason=${CallEndReason.getName(reason)},isGroup=$isGroup")
            val callType = callData.callType
            val callCollector = callData.call
            // Call type 1 is an alert call; everything else is handled as a barge call
            if (callType == 1) {
                // The alert timer stops on every alert call end, whichever side started the call.
                ResourceHelper.stopAlertTimer()
                val isMobileOriginated = callData.isMobileOriginated
                Debugger.i(
                    "PTT",
                    "handleAlertCallEndEvent reason=${CallEndReason.getName(reason)} isMobileOriginated=$isMobileOriginated",
                )
                // Only the originator gets a dialog chosen by reason. The receiving side just
                // dismisses the being-alerted dialog. Reasons not listed below fall into the empty
                // else and show nothing more.
                if (isMobileOriginated) {
                    Debugger.i("PTT", "self is originator")
                    activity.dialogFactory.dismissDialog("TAG_ALERT_CALL_ALERTING")
                    when (reason) {
                        17 -> {
                            activity.commonUseCase.isFeatureEnabled(23)
                        }
                        12 -> {
                            activity.handleCallEndState(callData)
                        }
                        10 -> {
                            activity.dialogUseCase.handleCallAlert(callData)
                        }
                        15 -> {
                            activity.dialogUseCase.showBusyDialog()
                        }
                        16 -> {
                            activity.dialogUseCase.showRejectedDialog()
                        }
                        3, 4 -> {
                            activity.dialogUseCase.handleCallAlert(callData)
                        }
                        5 -> {
                            activity.handleCallEndState(callData)
                        }
                        else -> {}
                    }
                } else {
                    Debugger.i("PTT", "self is not originator")
                    activity.dialogFactory.dismissDialog("TAG_ALERT_CALL_BEING_ALERTED")
                }
            } else {
                Debugger.w("PTT", "handleBargeCall isGroup=$isGroup canceled=${callData.canceled}")
                val byMe = callData.byMe
                // The status log line is written only when the call object is non-null. The steps
                // after it run either way.
                callCollector?.let { collector ->
                    Debugger.w(
                        "PTT",
                        "handleBargeCall " +
                            ErrorMessages.getCallStatusMessage(
                                activity,
                                collector.isMuted,
                                collector.isSpeaking,
                                reason,
                                callData.dropReason,
                            ).let { str ->
                                "reasonStr=$str"
                            } +
                            ", reason=$reason byMe=$byMe isGroup=$isGroup",
                    )
                }
                activity.onCallEnded()
                // The end-call dialog is left open while the speakerphone is on.
                if (!CallUseCase.isSpeakerphoneOn()) {
                    activity.dialogFactory.dismissDialog("TAG_END_CALL_DIALOG")
                }
                // Reason 2 stops here, and reasons 5 and 12 go to handleCallEndState. Reason 23
                // always posts its own snack bar, while any other reason may post the generic
                // status snack bar.
                when (reason) {
                    2 -> {}
                    5, 12 -> {
                        activity.handleCallEndState(callData)
                    }
                    23 -> {
                        // Snack bar work runs on the main thread in the activity's lifecycleScope,
                        // so it is cancelled if the activity is destroyed before it runs.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            val snackbarUtil = activity.snackbarUtil
                            val snackbarAnchor = activity.snackbarAnchor
                            val string =
                                activity.getString(
                                    R.string.call_status_with_code,
                                    if (activity.commonUseCase.isFeatureEnabled(23)) {
                                        activity.getString(R.string.call_end_channel)
                                    } else {
                                        activity.getString(R.string.call_status_listen_only)
                                    },
                                    reason,
                                )
                            val description = ResourceHelper.getGroupTitle(callData, activity)
                            val callMessage = callData.sendMessage
                            val showCallEndSnackBar =
                                ShowCallEndSnackBar(snackbarAnchor, string, description, callMessage, callData)
                            snackbarUtil.processSnackBarEvent(
                                showCallEndSnackBar,
                            )
                        }
                    }
                    else -> {
                        // The generic snack bar is skipped for reasons 25 and 28, for ends marked
                        // byMe, and for reason 17 when feature 23 is on. Example: reason 17 with
                        // byMe false and feature 23 off shows the snack bar; the same end with
                        // feature 23 on shows nothing.
                        if (reason != 25 && reason != 28 && !byMe &&
                            (reason != 17 || !activity.commonUseCase.isFeatureEnabled(23))
                        ) {
                            Debugger.w("PTT", "showCallEndSnackBar reason=$reason")
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                val snackbarUtilOther = activity.snackbarUtil
                                val snackbarAnchorOther = activity.snackbarAnchor
                                val callStatusMessage =
                                    ErrorMessages.getCallStatusMessage(
                                        activity,
                                        callData.isMobileOriginated,
                                        callData.isGroupCall,
                                        callData.reason,
                                        callData.dropReason,
                                    )
                                val description = ResourceHelper.getGroupTitle(callData, activity)
                                val callMessage = callData.sendMessage
                                val showCallEndSnackBar =
                                    ShowCallEndSnackBar(
                                        snackbarAnchorOther,
                                        callStatusMessage,
                                        description,
                                        callMessage,
                                        callData,
                                    )
                                snackbarUtilOther.processSnackBarEvent(
                                    showCallEndSnackBar,
                                )
                            }
                        }
                    }
                }
            }
            // This check sits outside the alert/barge split, so it runs for every non-emergency
            // end, after the dialog and snack bar steps above. The launched snack bar coroutines
            // may still be pending at this point, and callCollector may be null.
            if (activity.initViewModel2.amrState.value is AmrInCall) {
                activity.processAmrCommand(AmrCallEnded(callCollector))
            }
        }
    }
}
