/*
 * Records voice bursts as files in one directory and keeps that directory within a size budget.
 * openFiles maps each UUID's string form to at most one open BurstFile. startBurst opens that
 * file, writeBlob appends framed blobs to it, stopBurst closes it and renames it with its byte
 * tally and an .opus suffix, and endCall closes it without renaming. Those four methods and
 * directorySize lock the instance, and the four burst methods do nothing while enabled is false.
 * ensureStorageBudget checks the directory against the budget and can delete the oldest files.
 */
package app.voice.storage;

import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.DebugLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;

public final class PlaybackSink {
	/**
	 * Raw-typed, so each read casts to BurstFile; 8 is only the initial capacity.
	 */
	public final HashMap openFiles;
	public final java.io.File dir;
	/**
	 * No method here sets this true. A failed open, write or stop clears it, after which every
	 * burst method is a no-op.
	 */
	public boolean enabled;
	/**
	 * Scales the budget in ensureStorageBudget: 24 gives 100 MiB and 12 gives 50 MiB.
	 */
	public int hours;

	public PlaybackSink(java.io.File dir) {
		openFiles = new HashMap(8);
		this.dir = dir;
		if (!dir.isDirectory()) {
			dir.mkdir();
		}
	}

	/**
	 * Files add their length and subdirectories recurse, re-entering this same monitor, which Java
	 * allows. A null or absent path gives 0, and a plain file gives its own length.
	 */
	public final synchronized long directorySize(java.io.File directory) {
		long total = 0L;
		File[] files = null;
		int count = 0;
		if (directory != null && directory.isDirectory()) {
			files = directory.listFiles();
			if (files != null) {
				File[] entries = files;
				count = files.length;

				for (int index = 0; index < count; ++index) {
					File present = entries[index];
					if (present.isFile()) {
						total += present.length();
					} else {
						total += this.directorySize(present);
					}
				}
			}
		} else if (directory != null && directory.isFile()) {
			total = directory.length();
		}

		return total;
	}

	/**
	 * A null UUID is ignored, and a UUID with no open file is logged and skipped, so startBurst
	 * must come first.
	 */
	public final synchronized void writeBlob(UUID presentUUID, int presentInt,
			ByteBuf presentBuf) {
		if (presentUUID != null) {
			if (this.enabled) {
				String uuidString = presentUUID.toString();
				BurstFile existingBurstFile = (BurstFile) this.openFiles
						.get(uuidString);
				if (existingBurstFile != null) {
					// Adds presentBuf.marker for each blob; stopBurst puts the total into the
					// final file name.
					existingBurstFile.byteCount += presentBuf.marker;

					try {
						// Frame layout: presentInt, offset and limit, each as one byte because
						// write(int) keeps the low 8 bits, then data[0, offset+limit). With offset
						// 2 and limit 40 that is 3 + 42 = 45 bytes.
						existingBurstFile.stream.write(presentInt);
						existingBurstFile.stream.write(presentBuf.offset);
						existingBurstFile.stream.write(presentBuf.limit);
						existingBurstFile.stream.write(presentBuf.data, 0,
								presentBuf.offset + presentBuf.limit);
					} catch (Exception e) {
						this.enabled = false;
						DebugLog.debug1(1, "RVRE: recordVoiceBlob: Fail write blob uuid: ",
								uuidString);
						e.printStackTrace();
					}
				} else {
					DebugLog.debug1(2, "RVRE: recordVoiceBlob: Skip no file uuid: ",
							uuidString);
				}
			}

		}
	}

	/**
	 * uuid must be non-null. Any file already open for the same UUID is closed unrenamed and
	 * replaced.
	 */
	public final synchronized void startBurst(UUID uuid, long start,
			int sessionId, int requestId) {
		if (this.enabled) {
			String uuidString = uuid.toString();
			// With start 1000, session 3 and request 7 the name is uuid-1000-3-7.
			String burstName = String.format("%s-%d-%d-%d", new Object[] {
					uuidString, start, sessionId, requestId });
			DebugLog.debug1(8, "RVRE: startNewVoiceBurst f=", burstName);

			BurstFile existingBurstFile = (BurstFile) openFiles.get(uuidString);
			if (existingBurstFile != null) {
				DebugLog.debug1(2, "RVRE: startNewVoiceBurst: close existing: uuid=", uuidString);
				try {
					existingBurstFile.stream.close();
				} catch (Exception exception) {
				}
				openFiles.remove(uuidString);
			}

			try {
				BurstFile newBurstFile = new BurstFile();
				newBurstFile.byteCount = 0;
				newBurstFile.fileName = burstName;
				newBurstFile.stream = new BufferedOutputStream(
						new FileOutputStream(new File(dir, burstName)));
				openFiles.put(uuid.toString(), newBurstFile);
			} catch (Exception exception) {
				// The old entry is already removed, so the UUID is left with no open file.
				enabled = false;
				DebugLog.debug1(2, "RVRE: startNewVoiceBurst: Fail ", exception);
				DebugLog.exception(exception);
			}
		}
	}

	/**
	 * With trim false it returns true when usage is within budget and at least 1 MiB is free. With
	 * trim true it returns false if nothing is over; otherwise it deletes the oldest files and
	 * returns whether enough bytes were removed.
	 */
	public final boolean ensureStorageBudget(boolean trim) {
		// hours/24 of 104857600 bytes, computed in double and truncated back to long.
		long maxDirectorySize = (long) (this.hours * 104857600L / 24.0D);
		long currentDirectorySize = this.directorySize(this.dir);
		long freeDiskSpace = this.dir.getUsableSpace();
		DebugLog.debug7(2, "RVRE: checkStorage: max=", maxDirectorySize,
				", used=", currentDirectorySize, ", avail=", freeDiskSpace, ", h=",
				this.hours);

		boolean result = false;
		if (currentDirectorySize <= maxDirectorySize
				&& freeDiskSpace >= 1048576L) {
			result = false;
		} else {
			result = true;
		}

		if (!trim) {
			result = !result;
		} else if (result) {
			long goal = 0L;
			// Holds the instance lock so deletion cannot interleave with this object's burst
			// methods.
			synchronized (this) {
				long deleted = 0L;
				if (currentDirectorySize > maxDirectorySize
						|| freeDiskSpace < 1048576L) {
					// The goal is the larger of the free-space shortfall below 1 MiB and the
					// excess over budget. For example, max 104857600, used 110000000 and free
					// 500000 give shortfall 548576 and excess 5142400, so the goal is 5142400.
					long diff = freeDiskSpace < 1048576L ? 1048576L
							- freeDiskSpace : 0L;
					long sizeExceed = currentDirectorySize > maxDirectorySize ? currentDirectorySize
							- maxDirectorySize : 0L;
					goal = sizeExceed > diff ? sizeExceed : diff;
				}

				DebugLog.debug7(8, "RVRE: trimStorage: max=", maxDirectorySize,
						", used=", currentDirectorySize, ", avail=", freeDiskSpace,
						", goal=", goal);
				File[] files;
				if (goal <= 0L
						|| this.dir == null
						|| !this.dir.isDirectory()
						|| (files = this.dir.listFiles()) == null) {
					// Here goal is positive whenever result was true, because the same values are
					// tested, so a failed listing returns false.
					return goal <= 0L;
				}

				Arrays.sort(files,
						Comparator.comparingLong(new FileModifiedTime()));

				File[] entries = files;
				int count = files.length;

				for (int index = 0; index < count; ++index) {
					File file = entries[index];
					if (file.isFile()) {
						deleted += file.length();
						DebugLog.debug3(8, "RVRE: trimStorage: delete file: ",
								file.getName(), ", size=", file.length());
						if (!file.delete()) {
							DebugLog.debug3(2, "RVRE: trimStorage: Fail delete file: ",
									file.getName(), ", size=", file.length());
						}
					} else {
						DebugLog.debug1(2, "RVRE: trimStorage: skip dir: ", file.getName());
					}

					// Stops once the running total reaches goal; skipped directories still pass
					// through this check.
					if (deleted >= goal) {
						break;
					}
				}

				// Trimming only succeeds when enough bytes were deleted.
				result = deleted >= goal;
			}
		}

		return result;
	}

	/**
	 * The file keeps its name without a tally or .opus suffix. A null UUID and close errors are
	 * ignored.
	 */
	public final synchronized void endCall(UUID uuid) {
		if (uuid != null) {
			if (this.enabled) {
				String uuidString = uuid.toString();
				BurstFile existingBurstFile = (BurstFile) openFiles
						.get(uuidString);
				if (existingBurstFile != null) {
					DebugLog.debug1(2, "RVRE: endCall: close file uuid=", uuidString);
					openFiles.remove(uuidString);

					try {
						existingBurstFile.stream.close();
					} catch (Exception e) {
					}
				}
			}

		}
	}

	/**
	 * The entry is removed before close, so the UUID is freed even on failure. Example:
	 * uuid-1000-3-7 with a tally of 512 becomes uuid-1000-3-7-512.opus.
	 */
	public final synchronized void stopBurst(UUID uuid) {
		if (this.enabled) {
			String burstName = uuid.toString();
			BurstFile existingBurstFile = (BurstFile) openFiles.get(burstName);
			if (existingBurstFile != null) {
				String currentTime = String.format("%s-%d.opus",
						new Object[] { existingBurstFile.fileName,
								existingBurstFile.byteCount });
				openFiles.remove(burstName);

				try {
					existingBurstFile.stream.close();
					(new File(this.dir, existingBurstFile.fileName))
							.renameTo(new File(this.dir, currentTime));
					DebugLog.debug1(8, "RVRE: stopVoiceBurst: f=", currentTime);
				} catch (Exception e) {
					this.enabled = false;
					DebugLog.debug1(1, "RVRE: stopVoiceBurst: Fail write uuid: ",
							burstName);
					e.printStackTrace();
				}
			} else {
				DebugLog.debug1(2, "RVRE: stopVoiceBurst: Skip no file uuid: ",
						burstName);
			}
		}
	}
}
