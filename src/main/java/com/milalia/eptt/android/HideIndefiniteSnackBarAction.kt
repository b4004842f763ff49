package com.milalia.eptt.android

import com.milalia.eptt.android.util.SnackBarUtil
import kotlinx.coroutines.CoroutineScope
import app.snackbar.HideIndefiniteSnackBar

/**
 * Processes a HideIndefiniteSnackBar event once the registered state is handled.
 */
internal class HideIndefiniteSnackBarAction(
    private val manager: SnackBarUtil,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored; the hide event is processed on whatever context invokes
        // this action.
        manager.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
    }
}
