package app.snackbar

import app.snackbar.ShowNetworkOfflineSnackBar

/**
 * The first argument is always null; the snackbar is anchored to the activity's snackbar anchor.
 */
internal suspend fun showNetworkOfflineSnackBar(activity: PttActivity, errorCode: Int, msg: String) {
  activity.snackbarUtil.processSnackBarEvent(ShowNetworkOfflineSnackBar(null, layoutView = activity.snackbarAnchor, errorCode = errorCode, message = msg))
}
