/*
 * Filters directory entries by name, either by full regex match or by literal prefix, depending on
 * mode; the no-argument constructor fixes mode 1 with the prefix "members-".
 */
package app.executor;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public final class MemberFileFilter implements FilenameFilter {
    public final int mode;
    public final Serializable filter;

    public MemberFileFilter() {
        mode = 1;
        filter = "members-";
    }

    @Override
    public boolean accept(final File dir, final String filename) {
        // Mode 0 casts filter to a compiled Pattern and needs the whole name to match; any other
        // mode casts it to String and uses startsWith, so the type of filter must agree with mode
        // or a ClassCastException is thrown.
        switch (mode) {
            case 0:
                return ((Pattern) filter).matcher(filename).matches();
            default:
                return filename.startsWith((String) filter);
        }
    }
}
