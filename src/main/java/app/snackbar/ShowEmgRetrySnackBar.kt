/*
 * Shows the emergency retry snackbar and can first hide an emergency offline snackbar.
 */
package app.snackbar

import app.snackbar.EmergencyOffLineSnackBarType
import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.ShowEmergencyRetrySnackBar
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.PttActivity

internal suspend fun showEmgRetrySnackBar(activity: PttActivity, hideEmgOffLineSnackBar: Boolean) {
  Debugger.i("PTT", "showEmgRetrySnackBar hideEmgOffLineSnackBar=$hideEmgOffLineSnackBar")
  // A hide is sent only when the current snackbar is the emergency offline type and the flag is
  // true; otherwise the retry event goes out alone.
  if (activity.snackbarUtil.snackBarData.snackBarType is EmergencyOffLineSnackBarType && hideEmgOffLineSnackBar) {
    activity.snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
  }
  activity.snackbarUtil.processSnackBarEvent(ShowEmergencyRetrySnackBar(activity.snackbarAnchor))
}
