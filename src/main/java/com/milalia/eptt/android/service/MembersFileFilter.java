/*
 * Accepts only entries whose name begins with "members-", whatever the directory.
 */
package com.milalia.eptt.android.service;

import java.io.File;
import java.io.FilenameFilter;

public final class MembersFileFilter implements FilenameFilter {
    @Override
    public boolean accept(final File dir, final String filename) {
        return filename.startsWith("members-");
    }
}
