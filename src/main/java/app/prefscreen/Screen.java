/*
 * Top-level value holding the screen's groups in order, with equality, hashing and text delegated
 * to that list.
 */
package app.prefscreen;

import app.text.Checks;

import java.util.ArrayList;
import java.util.List;

public final class Screen {
    public final List<Group2> groups;

    public Screen(final ArrayList<Group2> groups) {
        Checks.checkParameter("groups", groups);
        // Stores the caller's list itself, so later changes to it change this screen's equality
        // and hash.
        this.groups = groups;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Screen)) return false;
        final Screen that = (Screen) other;
        if (!Checks.areEqual(this.groups, that.groups)) return false;
        return true;
    }

    public final int hashCode() {
        return this.groups.hashCode();
    }

    public final String toString() {
        return "Screen(groups=" + this.groups + ")";
    }
}
