package app.calls.ui;

import app.text.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the active and available path lists as one value compared by list contents.
 */
public final class AudioPaths {
    public final CopyOnWriteArrayList activePaths;
    public final CopyOnWriteArrayList availablePaths;

    public AudioPaths(CopyOnWriteArrayList copyOnWriteArrayList, CopyOnWriteArrayList copyOnWriteArrayList2) {
        Intrinsics.checkNotNullParameter("activePaths", copyOnWriteArrayList);
        Intrinsics.checkNotNullParameter("availablePaths", copyOnWriteArrayList2);
        this.activePaths = copyOnWriteArrayList;
        this.availablePaths = copyOnWriteArrayList2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPaths)) {
            return false;
        }
        AudioPaths audioPaths = (AudioPaths) obj;
        return Intrinsics.areEqual(this.activePaths, audioPaths.activePaths) && Intrinsics.areEqual(this.availablePaths, audioPaths.availablePaths);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination matching equals, so changing either list's contents
        // changes the hash.
        return this.availablePaths.hashCode() + (this.activePaths.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AudioPaths(activePaths=" + this.activePaths + ", availablePaths=" + this.availablePaths + ')';
    }
}
