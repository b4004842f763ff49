/*
 * Filename filter that accepts a directory entry only when its name begins with the stored prefix,
 * compared case-sensitively.
 */
package app.voice.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenamePrefixFilter implements FilenameFilter {
	public final String prefix;

	public FilenamePrefixFilter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public final boolean accept(File file, String name) {
		if (name.startsWith(prefix)) {
			return true;
		} else {
			return false;
		}
	}
}
