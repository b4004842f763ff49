/*
 * Immutable pair of a File and a label string; neither field is checked for null.
 */
package com.milalia.eptt.android.service;

import java.io.File;

public final class NamedFile {
    public final File file;
    public final String label;

    public NamedFile(File file, String label) {
        this.label = label;
        this.file = file;
    }
}
