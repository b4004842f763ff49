/*
 * Builds a call-end snackbar event from a call's CallData and hands it to the activity's snackbar
 * utility.
 */
package app.snackbar

import app.chat.CallData
import app.snackbar.ShowCallEndSnackBar
import com.milalia.eptt.android.PttActivity
import app.util2.ResourceHelper
import com.milalia.eptt.android.common.ui.ErrorMessages

internal suspend fun showCallDroppedOrNotRespondingState(activity: PttActivity, state: CallData) {
  // The message depends on privacy, emergency, call type and reason code; the whole state also
  // travels with the event.
  activity.snackbarUtil.processSnackBarEvent(
    ShowCallEndSnackBar(
      activity.snackbarAnchor,
      ErrorMessages.getCallStatusMessage(activity,
        state.isPrivate,
        state.isEmergency,
        state.callType,
        state.reasonCode),
      ResourceHelper.getGroupTitle(state, activity),
      state.doMessage,
      state))
}
