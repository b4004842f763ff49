/*
 * Asks the image view to hide the size dialog by emitting that event.
 */
package com.milalia.eptt.android.messaging

import app.messaging.ImageDialogEvent

fun ImageScaler.resizeImageHideSizeDialog() {
    emitImageViewState(ImageDialogEvent.HIDE_SIZE_DIALOG)
}
