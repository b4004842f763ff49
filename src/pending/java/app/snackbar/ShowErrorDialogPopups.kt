package app.snackbar

import android.widget.LinearLayout
import com.milalia.eptt.android.util.SnackbarUtil
import com.milalia.eptt.android.util.UiUtil

/**
 * Passes the activity as both context and lifecycle owner; the retry error popup topic is never
 * muted from here.
 */
internal suspend fun showErrorDialogPopups(activity: PttActivity, notificationCode: Int, message: String, layout: LinearLayout) {
  val dialogFactory = activity.dialogFactory
  val snackbarUtil: SnackbarUtil = activity.snackbarUtil
  UiUtil.handleErrorPopups(notificationCode = notificationCode,
    message = message,
    dialogFactory = dialogFactory,
    activity = activity,
    lifecycleOwner = activity,
    snackbarUtil = snackbarUtil,
    layoutView = layout,
    muteRetryErrorPopupTopic = false)
}
