/*
 * Whenever the activity is at least started, watches the back-press use case's activation flag
 * and, each time it is false, reshows the snackbar at the activity's anchor.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.snackbar.ReshowSnackBar

fun PttActivity.observeDrawerStatus() {
    lifecycleScope.launch {
        // Collection is cancelled on falling below STARTED and begins again on each return to it.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            backPressUseCase.isActivated.collect { activated ->
                if (!activated) {
                    // reshow the snackbar at its anchor
                    lifecycleScope.launch(Dispatchers.Main) {
                        snackbarUtil.processSnackBarEvent(ReshowSnackBar(snackbarAnchor))
                    }
                }
            }
        }
    }
}
