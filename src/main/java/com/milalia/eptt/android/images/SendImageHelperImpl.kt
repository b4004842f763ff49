/*
 * Turns image URIs into Base64 JPEG text for sending. processImage decodes the URI's content,
 * passes the bitmap through imageUtil.resizeImage, opens the URI a second time to read the EXIF
 * orientation, rotates by 90, 180 or 270 degrees when needed, compresses to JPEG at quality 50 and
 * Base64-encodes the result. processMultipleImages calls processImage for each URI on the IO
 * dispatcher and drops null and duplicate results. The fields bitmap, base64Image and orientation
 * are overwritten on every processImage call, so calls on one instance share them.
 */
package com.milalia.eptt.android.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64

import androidx.exifinterface.media.ExifInterface

import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.android.messaging.ImageScaler

import kotlinx.coroutines.withContext

import dispatch.CoroutineDispatchers


import com.milalia.eptt.core.platform.DebugLog

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class SendImageHelperImpl(
    private val cxt: Context,
    private val dispatcher: CoroutineDispatchers,
    private val imageUtil: ImageScaler,
) : SendImageHelper {

    /**
     * Holds the bitmap from the most recent processImage call, or null when that call had no URI
     * or decoding failed.
     */
    private var bitmap: Bitmap? = null
    private var base64Image: ByteArray? = null
    private var orientation = -1

    /**
     * Identical Base64 strings are kept once, in first-seen order.
     */
    override suspend fun processMultipleImages(list: ArrayList<Uri>): ArrayList<String> = withContext(dispatcher.io()) {
        val map = ArrayList<String>()
        list.forEach { uri ->
            processImage(uri)?.let {
                // The contains check scans the whole result list, so a repeated image is compared
                // as its full Base64 string.
                if (!map.contains(it)) {
                    Debugger.i("SMH", "adding the image")
                    map.add(it)
                }
            }
        }
        return@withContext map
    }

    override suspend fun processImage(uri: Uri?): String? = withContext(dispatcher.io()) {
        val resolver = cxt.contentResolver
        // A null URI sets bitmap to null, and any exception from opening, decoding or resizing is
        // logged and also gives null.
        bitmap = uri?.let {
            try {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = false
                }
                val stream = resolver.openInputStream(it)
                imageUtil.resizeImage(BitmapFactory.decodeStream(stream, null, options).also {
                    stream?.close()
                })
            } catch (e: Exception) {
                Debugger.e("IU", "loadBitmap Error loading image", e)
                null
            }
        }
        Debugger.i("SMH", " bitmapDimensions  height ${bitmap?.height} width ${bitmap?.width}")
        var imageOrientation = -1
        var stream: InputStream? = null
        try {
            // A null URI opens no stream and leaves the orientation at -1; the bitmap was already
            // set to null above.
            stream = uri?.let { resolver.openInputStream(it) }
            // If the EXIF data has no orientation tag, ORIENTATION_NORMAL is returned, and the
            // rotation below becomes 0.
            imageOrientation =
                stream?.let { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
                    ?: -1
        } catch (e: IOException) {
            DebugLog.exception(e)
        } finally {
            stream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    DebugLog.exception(e)
                }
            }
        }
        orientation = imageOrientation
        Debugger.i("SMH", "current image orientation $orientation")
        // The field is reset here so that a call whose bitmap is null returns null instead of the
        // previous call's result.
        base64Image = null
        bitmap?.let {
            // The value is in degrees, for example ORIENTATION_ROTATE_90 gives 90f. Normal,
            // flipped, transposed and unknown (-1) orientations give 0f and no rotation.
            val matrix = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            val rotatedBitmap: Bitmap = if (matrix != 0f) {
                val m = Matrix().apply { setRotate(matrix) }
                // For 90 and 270 degrees the new bitmap has width and height swapped, and the last
                // argument makes it filtered.
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, m, true)
            } else {
                it
            }
            base64Image = try {
                val stream = ByteArrayOutputStream()
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                // URL_SAFE uses '-' and '_' in place of '+' and '/'. With no other flags, Android
                // keeps '=' padding and line breaks in the output.
                Base64.encode(stream.toByteArray(), Base64.URL_SAFE)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        Debugger.i("SMH", " image base 64 is $base64Image")
        // Base64 output is ASCII only, so decoding it as UTF-8 gives the encoded text unchanged.
        base64Image?.let { baseIm ->
            String(baseIm, Charsets.UTF_8)
        }
    }
}
