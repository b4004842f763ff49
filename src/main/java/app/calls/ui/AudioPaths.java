/*
 * Holds the active and available audio path lists as one value that is compared by content. The
 * constructor rejects null lists and keeps the given list objects themselves, not copies. Later
 * changes to those lists therefore show up in this holder and in its equality.
 */
package app.calls.ui;

import app.text.Checks;

import java.util.concurrent.CopyOnWriteArrayList;

import com.milalia.eptt.android.domain.audiopath.AudioPath;

public final class AudioPaths {
    public final CopyOnWriteArrayList<AudioPath> activePaths;
    public final CopyOnWriteArrayList<AudioPath> availablePaths;

    public AudioPaths(CopyOnWriteArrayList<AudioPath> copyOnWriteArrayList, CopyOnWriteArrayList<AudioPath> copyOnWriteArrayList2) {
        Checks.checkNotNullParameter("activePaths", copyOnWriteArrayList);
        Checks.checkNotNullParameter("availablePaths", copyOnWriteArrayList2);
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
        // Two holders are equal when both pairs of lists are equal under Checks.areEqual.
        return Checks.areEqual(this.activePaths, audioPaths.activePaths) && Checks.areEqual(this.availablePaths, audioPaths.availablePaths);
    }

    @Override
    public final int hashCode() {
        // Weights the active list's hash by 31 and adds the available list's hash, so swapping the
        // two lists usually changes the result.
        return this.availablePaths.hashCode() + (this.activePaths.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AudioPaths(activePaths=" + this.activePaths + ", availablePaths=" + this.availablePaths + ')';
    }
}
