package app.snackbar

import android.widget.LinearLayout
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.util.SnackBarUtil
import com.milalia.eptt.android.util.handleErrorPopups

/**
 * Passes the activity as context and as error listener; the error dialog is shown (the retry
 * error popup topic is never muted from here).
 */
internal suspend fun showErrorDialogPopups(activity: PttActivity, notificationCode: Int, message: String, layout: LinearLayout) {
  val dialogFactory = activity.dialogFactory
  val snackbarUtil: SnackBarUtil = activity.snackbarUtil
  handleErrorPopups(notificationCode,
    message,
    dialogFactory,
    activity,
    activity,
    snackbarUtil,
    layout,
    true)
}
