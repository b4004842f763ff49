/*
 * Value type for one top-level preference group: an optional preference, its categories, a fixed
 * visibility flag and an open flag that starts false and may be toggled later.
 */
package app.prefscreen;

import androidx.preference.Preference;

import app.text.Checks;

import java.util.ArrayList;
import java.util.List;

public final class Group2 {

    public final Preference preference;

    /**
     * Part of equals and hashCode, so changing it changes the hash; do not toggle it while the
     * group is a key in a hash-based collection.
     */
    public boolean open;

    public final List<Category> categories;

    public final boolean show;

    public Group2(Preference preference, final ArrayList<Category> categories, boolean show) {

        Checks.checkParameter("categories", categories);
        this.preference = preference;
        this.open = false;
        this.categories = categories;
        this.show = show;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Group2)) return false;
        final Group2 that = (Group2) other;
        if (!Checks.areEqual(this.preference, that.preference)) return false;
        if (this.open != that.open) return false;
        if (!Checks.areEqual(this.categories, that.categories)) return false;
        if (this.show != that.show) return false;
        return true;
    }

    public final int hashCode() {
        // A null preference counts as 0 in the hash.
        int result = this.preference == null ? 0 : this.preference.hashCode();
        result = 31 * result + Boolean.hashCode(this.open);
        result = 31 * result + this.categories.hashCode();
        result = 31 * result + Boolean.hashCode(this.show);
        return result;
    }

    public final String toString() {
        return "Group(preference=" + this.preference + ", open=" + this.open + ", categories=" + this.categories + ", show=" + this.show + ")";
    }
}
