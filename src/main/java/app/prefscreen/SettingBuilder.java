/*
 * Mutable fields an addSetting block fills before CategoryBuilder turns them into a Setting.
 */
package app.prefscreen;

import androidx.preference.Preference;

import com.milalia.eptt.core.common.Configuration;

public final class SettingBuilder {
    public Preference preference;
    public Configuration.Parameter param;
    public boolean show;
    public String dependency;
}
