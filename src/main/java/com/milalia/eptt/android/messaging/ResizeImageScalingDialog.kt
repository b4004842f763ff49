package com.milalia.eptt.android.messaging

import app.messaging.ImageDialogEvent

/**
 * Exactly 1048576 bytes emits nothing; only larger sizes trigger the dialog.
 */
fun ImageScaler.resizeImageScalingDialog(imageSize: Int) {
    // Only images larger than 1 MiB get the scaling dialog
    if (imageSize > 1048576) {
        setImageScaling(true)
        emitImageViewState(ImageDialogEvent.SHOW_SCALING_DIALOG)
    }
}
