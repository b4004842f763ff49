package app.snackbar

import app.snackbar.ReshowSnackBar
import com.milalia.eptt.android.PttActivity

/**
 * Asks the snackbar utility to reshow its snackbar on the activity's current anchor.
 */
internal suspend fun trackCurrentViewState(activity: PttActivity) {
  activity.snackbarUtil.processSnackBarEvent(ReshowSnackBar(activity.snackbarAnchor))
}
