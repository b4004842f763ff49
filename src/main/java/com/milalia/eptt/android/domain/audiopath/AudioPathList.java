/*
 * Holds a list kind, a string resource id that names the list, and a CopyOnWriteArrayList of
 * AudioPath entries, with value-based equals, hashCode and toString over those three fields. The
 * masked constructor fills in defaults before its null checks; the no-arg constructor passes mask
 * 7, so every field takes its default.
 */
package com.milalia.eptt.android.domain.audiopath;


import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPathList {
    @Keep
    public enum Type {
        ACTIVE,
        AVAILABLE,
        UNINITIALIZED
    }

    public final Type type;

    public final int name;

    /**
     * Public and not final, so callers may replace the list; equals and hashCode read its current
     * contents, so changing it while the object is a hash key changes its hash.
     */
    public CopyOnWriteArrayList<AudioPath> paths;

    /**
     * Bits 1, 2 and 4 select type, name and paths; e.g. mask 5 gives UNINITIALIZED and an empty
     * list but keeps the given name, and a null type or paths passes the checks only when its bit
     * is set.
     */
    public AudioPathList(Type type, int name, CopyOnWriteArrayList paths, int mask) {
        // each set bit of mask replaces the matching argument with its default
        type = (mask & 1) != 0 ? Type.UNINITIALIZED : type;
        name = (mask & 2) != 0 ? R.string.na : name;
        paths = (mask & 4) != 0 ? new CopyOnWriteArrayList() : paths;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(paths, "paths");
        this.type = type;
        this.name = name;
        this.paths = paths;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioPathList)) {
            return false;
        } else {
            AudioPathList that = (AudioPathList) other;
            if (this.type != that.type) {
                return false;
            } else if (this.name != that.name) {
                return false;
            } else {
                // Uses list equality, so distinct lists with equal elements in the same order
                // match.
                return Intrinsics.areEqual(this.paths, that.paths);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = result * 31 + this.name;
        return result * 31 + this.paths.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AudioPathList(type=");
        builder.append(this.type);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", paths=");
        builder.append(this.paths);
        builder.append(')');
        return builder.toString();
    }

    public AudioPathList() {
        this(null, 0, (CopyOnWriteArrayList) null, 7);
    }
}
