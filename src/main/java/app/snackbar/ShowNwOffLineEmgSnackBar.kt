/*
 * Shows the offline emergency call snackbar and first hides a network offline snackbar if one is
 * current.
 */
package app.snackbar

import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.NetworkOffLineSnackBarType
import app.snackbar.OffLineEmgCallSnackBarEvent
import com.milalia.eptt.android.PttActivity

internal suspend fun showNwOffLineEmgSnackBar(activity: PttActivity) {
  // Other current snackbar types get no hide event first.
  if (activity.snackbarUtil.snackBarData.snackBarType is NetworkOffLineSnackBarType) {
    activity.snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
  }
  activity.snackbarUtil.processSnackBarEvent(OffLineEmgCallSnackBarEvent(activity.snackbarAnchor))
}
