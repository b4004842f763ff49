/*
 * Asks the snackbar utility to reshow its snackbar, anchored on the activity's root view.
 */
package com.milalia.eptt.android

import app.snackbar.ReshowSnackBar
import kotlinx.coroutines.CoroutineScope

class SnackBarReshowTask(private val activity: PttActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            snackbarUtil.processSnackBarEvent(ReshowSnackBar(rootView))
        }
    }
}
