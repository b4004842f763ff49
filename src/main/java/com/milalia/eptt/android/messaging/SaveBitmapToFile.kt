/*
 * Writes an export ZIP into the public Downloads folder. It can hold a CSV file from app storage
 * and any number of named image byte arrays. On Android 10 and later the output stream comes from
 * MediaStore; on older versions it is a plain file in the Downloads directory. If the stream
 * cannot be opened, the function returns false at once. The CSV entry is written first, then the
 * images in list order. The result is true only if every attempted entry succeeded and no
 * IOException was thrown.
 */
package com.milalia.eptt.android.messaging

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.milalia.eptt.jcommon.Debugger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveExportFileToDownloads(
    context: Context,
    zipFileName: String,
    csvFileName: String,
    images: List<Pair<String, ByteArray?>>?,
    addCsvFile: Boolean
): Boolean {
    // Runs on the IO dispatcher because the content-resolver and file calls block.
    return withContext(Dispatchers.IO) {
        Debugger.i("EXPORTZIPPER", "saveExportFileToDownloads zipFileName=$zipFileName addCsvFile=$addCsvFile")
        // Starts true and is cleared only by a failed entry or an IOException. So with addCsvFile
        // false and images null, the result is still true.
        var zipSuccess = true
        val outputStream: OutputStream = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, zipFileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                // Mode "wa" opens the new MediaStore row for writing in append mode. A null uri or
                // null stream becomes an IOException, which the catch below turns into a false
                // result.
                uri?.let { resolver.openOutputStream(it, "wa") }
                    ?: throw IOException("Failed to get output stream.")
            } else {
                val downloadsDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val zipFile = File(downloadsDir, zipFileName)
                // An existing file of the same name is truncated, not appended to.
                FileOutputStream(zipFile, false)
            }
        } catch (e: Exception) {
            Debugger.e("EXPORTZIPPER","Error accessing file output stream",e)
            return@withContext false
        }

        try {
            // use closes the ZIP stream, and with it the underlying output stream, even when an
            // entry throws. A failure while closing is caught as an IOException below.
            ZipOutputStream(BufferedOutputStream(outputStream)).use { zipOutputStream ->
                // Step 1: Add the CSV file data with the specified name
                if (addCsvFile) {
                    Debugger.i("EXPORTZIPPER","saveExportFileToDownloads adding csv file")
                    val csvFileAddedToZip =
                        ExportZipUtil.addFileToZip(zipOutputStream, context, csvFileName, csvFileName)

                    //delete CSV file...as that data should be within the zip file
                    if (csvFileAddedToZip) {
                        // Deletes the file of that name in filesDir. The delete result is only
                        // logged and never changes the return value.
                        val csvFile = File(context.filesDir, csvFileName)
                        val csvDeleted = csvFile.delete()
                        Debugger.i(
                            "EXPORTZIPPER",
                            "saveExportFileToDownloads csvDeleted=$csvDeleted"
                        )
                    }

                    // This is the first update after the initial true, so zipSuccess equals the
                    // CSV result before any images are added.
                    zipSuccess = csvFileAddedToZip
                }

                // Step 2: Add each image ByteArray to the ZIP file
                if (images == null) {
                    Debugger.w("EXPORTZIPPER","addByteArrayToZip no images to zip")
                } else {
                    for (image in images) {
                        // Null arrays are skipped with a warning and do not clear zipSuccess. For
                        // example, [("a.jpg", bytes), ("b.jpg", null)] gives one entry and stays
                        // true if that single write succeeds.
                        if (image.second != null) {
                            if (!ExportZipUtil.addByteArrayToZip(
                                    zipOutputStream,
                                    image.first,
                                    image.second!!
                                )
                            ) {
                                Debugger.i(
                                    "EXPORTZIPPER",
                                    "addByteArrayToZip error adding byte array to zip"
                                )
                                zipSuccess = false
                            }
                        } else {
                            Debugger.w("EXPORTZIPPER","addByteArrayToZip null image byte array")
                        }
                    }
                }
            }

            if(zipSuccess) {
                Debugger.i("EXPORTZIPPER","ZIP file successfully saved to Downloads.")
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates out of withContext
            // to the caller.
            Debugger.e("EXPORTZIPPER","IOException while writing to ZIP file", e)
            zipSuccess = false
        }
        zipSuccess
    }
}
