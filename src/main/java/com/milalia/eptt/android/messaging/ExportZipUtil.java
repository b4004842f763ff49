/*
 * Export helpers that write zip entries from byte arrays or from app-private files, and escape CSV
 * fields. Image decoding, CSV saving and saving to Downloads are handed to other functions. The
 * zip helpers catch IOException, log it and return false instead of throwing. The caller owns the
 * ZipOutputStream and closes it after adding entries.
 */
package com.milalia.eptt.android.messaging;

import app.text.Checks;

import android.content.Context;

import com.milalia.eptt.jcommon.Debugger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.voice.LogHelper;


public abstract class ExportZipUtil {
    /**
     * The result is true once the entry is written and closed, and false on any IOException from
     * opening, writing or closing the entry.
     */
    public static final boolean addByteArrayToZip(ZipOutputStream zipOutputStream, String entryName, byte[] data) {
        try {
            Debugger.i("EXPORTZIPPER", "addByteArrayToZip adding image=" + entryName + " to zip");
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            zipOutputStream.write(data);
            zipOutputStream.closeEntry();
            return true;
        } catch (IOException e) {
            Debugger.e("EXPORTZIPPER", "IOException while adding byte array to ZIP", e);
            return false;
        }
    }

    /**
     * Context.openFileInput resolves fileName in the app's private files directory. A missing file
     * raises FileNotFoundException, an IOException, so the method returns false after the zip
     * entry has already been opened.
     */
    public static final boolean addFileToZip(ZipOutputStream zipOutputStream, Context context, String fileName, String entryName) {
        try {
            Debugger.i("EXPORTZIPPER", "addFileToZip adding file=" + fileName + " to zip");
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            FileInputStream fileInputStreamOpenFileInput = context.openFileInput(fileName);
            try {
                FileInputStream fileInputStream = fileInputStreamOpenFileInput;
                // Copies the file into the currently open entry in 8192-byte chunks.
                ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 8192);
            } catch (Throwable th) {
                // On failure the input stream is closed and the original error rethrown. Through
                // closeFinally, an exception from close is added as suppressed rather than
                // replacing the original.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(fileInputStreamOpenFileInput, th);
                    throw th2;
                }
            }
            // On success the input stream is closed before the zip entry, so the entry ends only
            // after all bytes are copied.
            CloseableKt.closeFinally(fileInputStreamOpenFileInput, null);
            zipOutputStream.closeEntry();
            return true;
        } catch (IOException e) {
            Debugger.e("EXPORTZIPPER", "IOException while adding file to ZIP", e);
            return false;
        }
    }

    public static final Object decodeExportImages(List list, Continuation continuation) {
        LogHelper.logWarnInt("decodedExportImages exportSize=", list.size(), "ExportUtil");
        // The list size is logged, then decoding runs with the Default dispatcher as context, and
        // the caller suspends until it returns.
        return BuildersKt.withContext(Dispatchers.getDefault(), (scope, cont) -> ExportUtilKt.decodeExportImages(list), continuation);
    }

    /**
     * Doubles every quote, then wraps the value in quotes if it contains a comma, newline or
     * quote. For example, a"b becomes "a""b", and abc is returned unchanged.
     */
    public static final String escapeCsvValue(String value) {
        Checks.checkNotNullParameter("value", value);
        String strReplace = value.replace("\"", "\"\"");
        if (!StringsKt.contains(strReplace, ",", false) && !StringsKt.contains(strReplace, "\n", false)
                && !StringsKt.contains(strReplace, "\"", false)) {
            return strReplace;
        }
        return LogHelper.concatThree("\"", strReplace, "\"");
    }

    public static final Object saveDataToCsv(Context context, String fileName, List list, Continuation continuation) {
        return CsvWritterKt.saveDataToCsv(context, fileName, list, continuation);
    }

    public static final Object saveExportFileToDownloads(Context context, String fileName, String exportName, List list, Continuation continuation, boolean flag) {
        // Passes exportName before fileName, and moves the flag ahead of the continuation, when
        // handing the call on.
        return SaveBitmapToFileKt.saveExportFileToDownloads(context, exportName, fileName, list, flag, continuation);
    }
}
