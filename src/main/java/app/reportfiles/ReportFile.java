package app.reportfiles;

import java.io.File;

/**
 * A stored crash report: the file that holds it. ViewComparator orders these by the file's
 * modification time.
 */
public final class ReportFile {
    public final File file;

    public ReportFile(File file) {
        this.file = file;
    }
}
