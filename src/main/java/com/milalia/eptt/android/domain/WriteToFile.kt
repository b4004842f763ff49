/*
 * Formats a crash report with the reporter's configured format and fields, and writes it to the
 * app's private files directory.
 */
package com.milalia.eptt.android.domain

import android.content.Context
import org.acra.data.CrashReportData
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter

fun writeToFile(
    configHolder: FatalCrushReporter,
    reportData: CrashReportData,
    context: Context,
) {
    val content = configHolder.config.reportFormat.toFormattedString(
        reportData,
        configHolder.config.reportContent,
        "\n",
        "\n\t",
        false,
    )

    // The file name is fixed and the stream is not opened in append mode, so each report replaces
    // the previous one.
    val reportFile = File(context.filesDir, "fatal-crash-")
    PrintWriter(FileOutputStream(reportFile), true).use {
        it.write(content)
        it.flush()
        it.close()
    }
}
