/*
 * Asks the image view to show the size dialog by emitting that event.
 */
package com.milalia.eptt.android.messaging

import app.messaging.ImageDialogEvent

fun ImageScaler.resizeImageShowSizeDialog() {
    emitImageViewState(ImageDialogEvent.SHOW_SIZE_DIALOG)
}
