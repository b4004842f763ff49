/*
 * Writes buffered event lines to two log files, event-0 and event-1, in one directory, switching
 * between them by size and age. Callers add StringBuffer lines to the shared static pendingLines
 * and call flush, which writes and clears them. At construction the newest file is reused if it is
 * 1,000,000 bytes or less; otherwise the other file is started empty. After a successful open,
 * fileIndex names the other file, so opens alternate between the two.
 */
package com.milalia.eptt.jcommon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class EventLogger {

    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
    public static final LinkedList pendingLines = new LinkedList();
    public final String directory;
    public PrintStream stream = null;
    public File currentFile = null;
    private static final int FILE_COUNT = 2;
    public long fileOpenedAt = 0L;
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long ONE_MEGA_BYTE = 1000 * 1000L;
    public int fileIndex = 0;

    /**
     * Opens event-fileIndex, appending or truncating, closes any previous stream, and on success
     * advances fileIndex to the other file for the next open.
     */
    public final synchronized void openFile(final boolean append) {
        Debugger.i("EventLogger", "openNewFile: " + fileIndex + ", append: " + append);
        currentFile = new File(directory + "/event-" + fileIndex);
        try {
            if (stream != null) {
                stream.close();
            }
            stream = new PrintStream(new FileOutputStream(currentFile, append));
            fileOpenedAt = System.currentTimeMillis();
            fileIndex = (fileIndex + 1) % FILE_COUNT;
        } catch (FileNotFoundException e) {
            Debugger.e("EventLogger", "FAILURE OPENING NEW FILE: " + currentFile);
        }
    }

    public EventLogger(String directoryName) {
        directory = directoryName;
        if (directoryName == null) {
            Debugger.w("EventLogger", "Fail directory null");
            return;
        }
        final File dir = new File(directoryName);
        dir.mkdirs();
        if (!dir.exists()) {
            Debugger.w("EventLogger", "Fail invalid directory");
        }
        openFile(canAppendToCurrentFile());
    }

    /**
     * Sets fileIndex to the most recently modified file and returns true when that file may be
     * appended to. Missing files report a last-modified time of 0, and ties keep the lower index.
     * Example: event-1 newer but 1,200,000 bytes makes fileIndex 0 and returns false, so event-0
     * is truncated.
     */
    public final boolean canAppendToCurrentFile() {
        boolean openLastOpened = true;
        long newest = Long.MIN_VALUE;
        long sz = 0;
        int nwf = -1;
        for (int ff = 0; ff < FILE_COUNT; ff++) {
            final File cf = new File(directory + "/event-" + ff);
            final long lm = cf.lastModified();
            if (lm > newest) {
                sz = cf.length();
                newest = lm;
                nwf = ff;
            }
        }
        // continue with the most recently modified file
        if (nwf != -1) {
            fileIndex = nwf;
        }
        // is the newest file big yet?
        if (sz > ONE_MEGA_BYTE) {
            openLastOpened = false;
        }
        // too big: move on to the other file
        if (!openLastOpened) {
            fileIndex = (fileIndex + 1) % FILE_COUNT;
        }

        return openLastOpened;
    }

    /**
     * Starts a fresh file when there is no stream, or the file is over a day old or past 1,000,000
     * bytes, then writes every pending line followed by a newline. pendingLines is cleared in
     * every case, including when no stream could be opened.
     */
    public final synchronized void flush() {
        if (stream == null || ((currentFile == null) || (System.currentTimeMillis() - fileOpenedAt > ONE_DAY_MILLIS) || (currentFile.length() > ONE_MEGA_BYTE))) {
            openFile(false);
        }

        if (stream != null) {
            for (int ii = 0, count = pendingLines.size(); ii < count; ii++) {
                try {
                    stream.append(((StringBuffer) pendingLines.get(ii)).toString());
                    stream.append("\n");
                } catch (Exception e) {
                    System.out.println("Flush exception" + e);
                }
            }
            stream.flush();
        } else {
            Debugger.e("EventLogger", "FLUSH FAILURE. CLEARING BUFFERS.");
        }

        pendingLines.clear();
    }
}
