/*
 * Appends chat message export rows to a CSV file in the app's private files directory.
 * saveDataToCsv moves the write onto the IO dispatcher. writeCsvFile opens the file in append
 * mode, writes the header only when the file is empty, then writes one line per row.
 */
package com.milalia.eptt.android.messaging

import android.content.Context
import app.messaging.ChatMessageExport
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Appends the rows to the CSV file off the main thread; true when they were written.
 */
suspend fun saveDataToCsv(context: Context, fileName: String, rows: List<ChatMessageExport>): Boolean =
    withContext(Dispatchers.IO) { writeCsvFile(context, fileName, rows) }

fun writeCsvFile(context: Context, fileName: String, rows: List<ChatMessageExport>): Boolean {
    val file = File(context.filesDir, fileName)
    try {
        // Append mode keeps existing content, so the length check adds the header only for a new
        // or empty file.
        FileOutputStream(file, true).use { fos ->
            BufferedOutputStream(fos).use { bos ->
                if (file.length() == 0L) {
                    val header = "Date,Username,Image,Text Message\n"
                    bos.write(header.toByteArray(Charsets.UTF_8))
                }
                val stringBuilder = StringBuilder()
                for (row in rows) {
                    stringBuilder.append(row.timeStamp)
                    stringBuilder.append(",")
                    stringBuilder.append(row.username)
                    stringBuilder.append(",")
                    stringBuilder.append(row.imageMid)
                    stringBuilder.append(",")
                    // Only the message text is escaped; timeStamp, username and imageMid are
                    // written as they are.
                    stringBuilder.append(ExportZipUtil.escapeCsvValue(row.messText))
                    stringBuilder.append('\n')

                    val csvRow = stringBuilder.toString()
                    val csvRowBytes = csvRow.toByteArray(Charsets.UTF_8)
                    bos.write(csvRowBytes)
                    // Clearing the builder lets it be reused, so each row is written on its own
                    // rather than accumulated.
                    stringBuilder.setLength(0)
                }
            }
        }
        return true
    } catch (e: IOException) {
        // On IOException the trace is printed and false is returned.
        e.printStackTrace()
    }
    return false
}
