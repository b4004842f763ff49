/*
 * Immutable grouping of an optional preference group with the settings shown under it, compared
 * and hashed on both fields.
 */
package app.prefscreen;

import androidx.preference.PreferenceGroup;

import app.text.Checks;

import java.util.ArrayList;
import java.util.List;

public final class Category {
    public final PreferenceGroup preference;
    public final List<Setting> settings;

    public Category(final PreferenceGroup preference, final ArrayList<Setting> settings) {
        Checks.checkParameter("settings", settings);
        this.preference = preference;
        // Stores the caller's list itself; settings added to it later appear in this category and
        // change its hash.
        this.settings = settings;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Category)) return false;
        final Category that = (Category) other;
        if (!Checks.areEqual(this.preference, that.preference)) return false;
        if (!Checks.areEqual(this.settings, that.settings)) return false;
        return true;
    }

    public final int hashCode() {
        // preference may be null and then counts as 0 in the hash.
        int result = this.preference == null ? 0 : this.preference.hashCode();
        result = 31 * result + this.settings.hashCode();
        return result;
    }

    public final String toString() {
        return "Category(preference=" + this.preference + ", settings=" + this.settings + ")";
    }
}
