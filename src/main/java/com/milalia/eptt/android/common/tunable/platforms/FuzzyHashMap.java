package com.milalia.eptt.android.common.tunable.platforms;

import entries.VersionedEntry;

import java.util.ArrayList;
import java.util.HashMap;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Maps a signature key to its tunables classes, each tagged with a version; a key may hold
 * several.
 */
public class FuzzyHashMap extends HashMap<String, ArrayList<VersionedEntry>> {

	private static final String M_TAG = "PTF";

	/**
	 * Appends without checking for duplicates; the same class and version added twice gives two
	 * list entries.
	 */
	public void add(String entry, Class tunables, long version) {

		ArrayList<VersionedEntry> verList = super.get(entry);

		if (verList == null) {
			verList = new ArrayList<VersionedEntry>(1);
			put(entry, verList);
		}

		VersionedEntry ue = new VersionedEntry();
		ue.type = tunables;
		ue.version = version;
		verList.add(ue);
	}

	/**
	 * Returns the first registered entry for the key, not the highest version; null if the key is
	 * absent.
	 */
	public Class get(String entry) {

		ArrayList<VersionedEntry> verList = super.get(entry);

		if (verList != null && verList.size() > 0) {
			return verList.get(0).type;
		}

		return null;
	}

	/**
	 * Returns the tunables registered under the longest key that is a prefix of
	 * the entry and at least requiredCutoff characters long.
	 */
	public Class getFuzzy(String entry, int requiredCutoff) {

		Class ret = null;
		// -1 ensures any qualifying key beats the starting value.
		int matchLength = -1;

		for (String key : this.keySet()) {
			// A key counts only if it is a prefix of entry and meets the minimum length, so short
			// keys cannot match loosely.
			if (key.length() >= requiredCutoff && entry.startsWith(key)) {
				Class test = get(key);
				// Ties in length keep the first key seen, and HashMap iteration order decides
				// which that is.
				if (ret == null || key.length() > matchLength) {
					Debugger.i(M_TAG, "Set best match of " + test + " over " + ret);
					matchLength = key.length();
					ret = test;
				} else {
					Debugger.i(M_TAG, "Keeping current best match of " + ret + " over " + test);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the tunables with the highest version not above versionCode;
	 * a negative versionCode returns the first registered entry.
	 */
	public Class getWithVersion(String entry, long versionCode) {

		// A negative version skips filtering and falls back to plain get.
		if (versionCode < 0) {
			return get(entry);
		}

		ArrayList<VersionedEntry> verList = super.get(entry);
		VersionedEntry bestMatch = null;

		if (verList != null) {
			for (VersionedEntry ve : verList) {
				// Example: versions 10 and 20 with versionCode 15 gives 10; versionCode 5 gives
				// null.
				if (versionCode >= ve.version && (bestMatch == null || ve.version > bestMatch.version)) {
					bestMatch = ve;
				}
			}
		}

		return bestMatch != null ? bestMatch.type : null;
	}
}
