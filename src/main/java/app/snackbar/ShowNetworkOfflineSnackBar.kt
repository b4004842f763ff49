package app.snackbar

import app.snackbar.ShowNetworkOfflineSnackBar
import com.milalia.eptt.android.PttActivity

/**
 * Sends a network offline snackbar with the code and message, passing null first.
 */
internal suspend fun showNetworkOfflineSnackBar(activity: PttActivity, errorCode: Int, msg: String) {
  activity.snackbarUtil.processSnackBarEvent(ShowNetworkOfflineSnackBar(null, activity.snackbarAnchor, errorCode, msg))
}
