package app.snackbar

import app.chat.CallData
import app.snackbar.ShowCallEndSnackBar
import resource.ResourceHelper
import com.milalia.eptt.android.common.ui.ErrorMessages

/**
 * Builds a call-end snackbar whose text comes from the call's privacy, emergency flag, call type
 * and reason code; the title uses the call data.
 */
internal suspend fun showCallDroppedOrNotRespondingState(activity: PttActivity, state: CallData) {
  activity.snackbarUtil.processSnackBarEvent(
    ShowCallEndSnackBar(
      layoutView = activity.snackbarAnchor,
      message = ErrorMessages.getCallStatusMessage(activity,
        state.isPrivate,
        state.isEmergency,
        state.callType,
        state.reasonCode),
      id = ResourceHelper.getCallTitle(state, activity),
      drawableId = state.doMessage,
      callData = state))
}
