/*
 * Accepts file names that begin with the given string; findBurstFiles passes a call's recorder
 * UUID to select that call's burst files.
 */
package com.milalia.eptt.jcommon.recording;

import java.io.File;
import java.io.FilenameFilter;

public final class UuidPrefixFilter implements FilenameFilter {
    public final String match;

    public UuidPrefixFilter(final String match) {
        this.match = match;
    }

    @Override
    public final boolean accept(final File dir, final String filename) {
        return filename.startsWith(match);
    }
}
