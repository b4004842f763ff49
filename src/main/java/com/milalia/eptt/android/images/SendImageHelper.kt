package com.milalia.eptt.android.images

import android.net.Uri

/**
 * Turns picked images into the Base64 JPEG text that messages carry.
 */
interface SendImageHelper {
    /** The image at [uri] as Base64 JPEG text, or null when it can't be read. */
    suspend fun processImage(uri: Uri?): String?

    /** Each image of [list] as Base64 JPEG text, without repeats. */
    suspend fun processMultipleImages(list: ArrayList<Uri>): ArrayList<String>
}
