/*
 * Maps a File to its last-modified time, and null to zero, as a long key; with
 * Comparator.comparingLong it orders files oldest first.
 */
package app.voice.storage;

import java.io.File;
import java.util.function.ToLongFunction;

public final class FileModifiedTime
implements ToLongFunction
{
public FileModifiedTime() {
}

@Override
public final long applyAsLong(final Object object) {
    final long n = 0;
    long lastModified = 0;
    if (object == null) {
    	lastModified = n;
    } else{
    File file = (File) object;
    final long n2 = file.lastModified();
    	lastModified = n2;
    }
    return lastModified;
}
}
