/*
 * Decodes each exported image from URL-safe Base64 into name-to-bytes pairs. A failed decode logs
 * a warning and yields null bytes, so the output keeps the input's size and order.
 */
package com.milalia.eptt.android.messaging

import android.util.Base64
import com.milalia.eptt.jcommon.Debugger
import app.messaging.ChatImageExport

fun List<ChatImageExport>.decodeExportImages(): List<Pair<String, ByteArray?>> = map { img ->
    val bytes = try {
        Base64.decode(img.encodedImage, Base64.URL_SAFE)
    } catch (e: IllegalArgumentException) {
        Debugger.w("ExportUtil", " failed to decode image for mid=${img.imageName}")
        null
    }
    img.imageName to bytes
}
