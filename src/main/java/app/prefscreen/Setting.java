/*
 * Immutable record of one preference entry: the preference widget, its optional backing
 * configuration parameter, whether it is shown, and a dependency string. CategoryBuilder creates
 * these after reconciling show with the parameter; equality and hashing cover all four fields.
 */
package app.prefscreen;

import androidx.preference.Preference;

import app.text.Checks;

import com.milalia.eptt.core.common.Configuration;

public final class Setting {

    public final Preference preference;
    public final Configuration.Parameter param;
    public final boolean show;
    /**
     * CategoryBuilder starts this as an empty string, not null, before the block runs.
     */
    public final String dependency;

    public Setting(final Preference preference, final Configuration.Parameter param, final boolean show, final String dependency) {

        Checks.checkParameter("dependency", dependency);
        this.preference = preference;
        this.param = param;
        this.show = show;
        this.dependency = dependency;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Setting)) return false;
        final Setting that = (Setting) other;
        if (!Checks.areEqual(this.preference, that.preference)) return false;
        if (!Checks.areEqual(this.param, that.param)) return false;
        if (this.show != that.show) return false;
        if (!Checks.areEqual(this.dependency, that.dependency)) return false;
        return true;
    }

    public final int hashCode() {
        // preference and param may each be null and then count as 0; dependency is hashed
        // directly.
        int result = this.preference == null ? 0 : this.preference.hashCode();
        result = 31 * result + (this.param == null ? 0 : this.param.hashCode());
        result = 31 * result + Boolean.hashCode(this.show);
        result = 31 * result + this.dependency.hashCode();
        return result;
    }

    public final String toString() {
        return "Setting(preference=" + this.preference + ", param=" + this.param + ", show=" + this.show + ", dependency=" + this.dependency + ")";
    }

}
