/*
 * Mutable holder for one open burst stream, its file name and byte tally.
 */
package app.voice.storage;

import java.io.BufferedOutputStream;

public final class BurstFile {
	public BufferedOutputStream stream;
	public String fileName;
	public int byteCount;

	public BurstFile() {
	}
}
