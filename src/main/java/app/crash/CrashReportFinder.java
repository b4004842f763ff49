/*
 * Lists the files in the app-private directory named "ACRA-approved", sorts them with a
 * ViewComparator and returns them as a File array. When the directory cannot be listed it returns
 * an empty array, so callers never receive null.
 */
package app.crash;

import kotlin.collections.ArraysKt;
import app.layout3.ViewComparator;
import app.text.Checks;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

public final class CrashReportFinder {
    public final Context context;

    public CrashReportFinder(Context context) {
        Checks.checkNotNullNamed("context", context);
        this.context = context;
    }

    public final File[] listApprovedReports() {
        String name = "ACRA-approved";
        // getDir creates the directory if it is missing; mode 0 keeps it private to the app.
        File dir = this.context.getDir(name, 0);
        Checks.checkNotNullWithMessage("getDir(...)", dir);
        Object[] listFiles = dir.listFiles();
        // listFiles returns null on an I/O error or when the path is not a directory; that case
        // falls through to the empty array.
        if (listFiles != null) {
            ViewComparator comparator = new ViewComparator(14);
            if (listFiles.length != 0) {
                // Sorting runs on a copy, and an empty listing skips the sort.
                listFiles = Arrays.copyOf(listFiles, listFiles.length);
                Checks.checkNotNullWithMessage("copyOf(...)", listFiles);
                ArraysKt.sortWith(listFiles, comparator);
            }
            // Going through a list turns the Object array back into a typed File array.
            File[] array_ = ArraysKt.toList(listFiles).toArray(new File[0]);
            if (array_ != null) {
                return array_;
            }
        }
        return new File[0];
    }
}
