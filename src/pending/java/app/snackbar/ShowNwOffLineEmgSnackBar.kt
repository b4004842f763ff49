package app.snackbar

import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.NetworkOffLineSnackBarType
import app.snackbar.OffLineEmgCallSnackBarEvent

internal suspend fun showNwOffLineEmgSnackBar(activity: PttActivity) {
  // A network-offline snackbar is hidden first so the offline emergency call snackbar takes its
  // place.
  if (activity.snackbarUtil.state.currentSnackBar is NetworkOffLineSnackBarType) {
    activity.snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar)
  }
  activity.snackbarUtil.processSnackBarEvent(OffLineEmgCallSnackBarEvent(activity.snackbarAnchor))
}
