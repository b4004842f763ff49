package app.snackbar

import app.snackbar.HideIndefiniteSnackBar
import com.milalia.eptt.android.PttActivity

/**
 * On sign-out, this sends only the indefinite-snackbar hide event.
 */
internal suspend fun signOutSnackBar(activity: PttActivity) {
  activity.snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
}
