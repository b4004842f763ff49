/*
 * Picks the event that ends a resize and sends it to the image view, then logs its name. The event
 * is the cancel state if scaling was cancelled, otherwise an event that hides the scaling dialog.
 */
package com.milalia.eptt.android.messaging

import app.messaging.ImageDialogEvent
import app.messaging.NamedEvent
import app.voice.LogHelper

fun ImageScaler.resizeImageViewState() {
    val imageViewState: NamedEvent = when {
        scalingCancelled -> ImageDialogEvent.IMAGE_CANCEL_STATE
        else -> ImageDialogEvent.HIDE_SCALING_DIALOG
    }
    emitImageViewState(imageViewState)
    LogHelper.appendLogString(StringBuilder("resizeImage imageViewState = "), imageViewState.name, "IU")
}
