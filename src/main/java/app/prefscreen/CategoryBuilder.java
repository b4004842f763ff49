/*
 * Collects the settings of one preference category. Each addSetting call fills a fresh
 * SettingBuilder with defaults, runs the caller's block on it, reconciles visibility and
 * persistence against any backing configuration parameter, freezes the result into a Setting, logs
 * its current value and appends it to settings.
 */
package app.prefscreen;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import kotlin.jvm.functions.Function1;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class CategoryBuilder {
    public PreferenceGroup preference;
    /**
     * Settings are kept in the order addSetting was called; ScreenBuilder passes this same list
     * into its Category.
     */
    public final ArrayList<Setting> settings = new ArrayList<>();

    public final void addSetting(Function1<? super SettingBuilder, ?> block) {
        final ArrayList<Setting> settings = this.settings;
        final SettingBuilder settingBuilder = new SettingBuilder();
        final Configuration.Parameter param = settingBuilder.param;
        // A new builder has no param yet, so show always starts true here; dependency starts empty
        // rather than null.
        settingBuilder.show = param != null ? param.show : true;
        settingBuilder.dependency = "";
        block.invoke(settingBuilder);
        final Preference preference = settingBuilder.preference;
        if (preference != null) {
            final Configuration.Parameter configuredParam = settingBuilder.param;
            // With a parameter, the setting shows only if the parameter and the block both allow
            // it: param.show false with block show true gives false. With no preference this step
            // is skipped.
            settingBuilder.show = configuredParam != null ? configuredParam.show && settingBuilder.show : settingBuilder.show;
            // only preferences without a backing parameter are persisted
            preference.setPersistent(configuredParam == null);
        }
        final Setting setting = new Setting(settingBuilder.preference, settingBuilder.param, settingBuilder.show, settingBuilder.dependency);
        final Preference pref = setting.preference;
        String paramUse = "";
        String prefValue;
        // Turns the preference's current value into text for the log only; a seek bar at 5 within
        // 0..10 reads "5,range=[0, 10]".
        if (pref instanceof CheckBoxPreference) {
            prefValue = String.valueOf(((CheckBoxPreference) pref).isChecked());
        } else if (pref instanceof SwitchPreference) {
            prefValue = String.valueOf(((SwitchPreference) pref).isChecked());
        } else if (pref instanceof SeekBarPreference) {
            final SeekBarPreference seekBarPreference = (SeekBarPreference) pref;
            prefValue = seekBarPreference.getValue() + ",range=[" + seekBarPreference.getMin() + ", " + seekBarPreference.getMax() + "]";
        } else if (pref instanceof ListPreference) {
            // An unset list value becomes the text "null", which is non-empty and so is still
            // logged.
            prefValue = String.valueOf(((ListPreference) pref).getValue());
        } else if (pref != null) {
            final String plainValue = pref.getFragment();
            if (plainValue != null && plainValue.length() > 0) {
                prefValue = String.valueOf(pref.getFragment());
            } else {
                prefValue = "";
            }
        } else {
            prefValue = "";
        }
        // An empty value means there is nothing to log, so the debug line below is skipped; the
        // setting is still added.
        if (prefValue.length() <= 0) {
            prefValue = null;
        }
        if (prefValue != null) {
            final CharSequence title = (pref != null) ? pref.getTitle() : null;
            final String key = (pref != null) ? pref.getKey() : null;
            final Boolean persistent = (pref != null) ? Boolean.valueOf(pref.isPersistent()) : null;
            final Configuration.Parameter settingParam = setting.param;
            final Boolean show = (settingParam != null) ? Boolean.valueOf(settingParam.show) : null;
            // paramUse stays empty for parameter types other than boolean, int and string.
            if (settingParam instanceof Configuration.BooleanParameter) {
                paramUse = String.valueOf(((Configuration.BooleanParameter) settingParam).use);
            } else if (settingParam instanceof Configuration.IntParameter) {
                paramUse = String.valueOf(((Configuration.IntParameter) settingParam).use);
            } else if (settingParam instanceof Configuration.StringParameter) {
                paramUse = ((Configuration.StringParameter) settingParam).use;
            }
            final Integer version = (settingParam != null) ? Integer.valueOf(settingParam.version) : null;
            Debugger.sv("PREFCB", "setting: pref={title=" + title + ",k=" + key + ",persistent=" + persistent + ",show=" + setting.show + ",value=" + prefValue + "} param={show=" + show + ",use=" + paramUse + ",version=" + version + "}");
        }
        // Every setting is appended, including one whose block set no preference.
        settings.add(setting);
    }
}
