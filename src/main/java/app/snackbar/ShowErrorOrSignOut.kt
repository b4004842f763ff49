/*
 * Shows the disconnected-error snackbar for an error code, with a callback that reads the current
 * reconnection mode.
 */
package app.snackbar

import app.snackbar.ShowDisconnectedErrorSnackBar
import com.milalia.eptt.android.PttActivity

internal suspend fun showErrorOrSignOut(activity: PttActivity, errorCode: Int) {
  activity.snackbarUtil.processSnackBarEvent(
    ShowDisconnectedErrorSnackBar(
      activity.snackbarAnchor,
      errorCode, ShowErrorOrSignOutCallback(activity)
    )
  )
}
