package com.milalia.eptt.android.messaging

import android.content.Context
import export.WrapperChatExport
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun writeCsvFile(context: Context, fileName: String, rows: List<WrapperChatExport>): Boolean {
    val file = File(context.filesDir, fileName)
    try {
        // Append mode, so repeated calls add rows to the same file.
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
                    stringBuilder.append(ExportZipUtil.escapeCsvValue(row.messText))
                    stringBuilder.append('\n')

                    val csvRow = stringBuilder.toString()
                    val csvRowBytes = csvRow.toByteArray(Charsets.UTF_8)
                    bos.write(csvRowBytes)
                    // The builder is reused; each row is encoded and written on its own.
                    stringBuilder.setLength(0)
                }
            }
        }
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // Reached only after an IOException; other exceptions propagate to the caller.
    return false
}
