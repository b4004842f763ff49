package app.settings;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * A preference change listener that takes the new value as a Serializable (list and edit-text
 * preferences hand over Strings) and lets every change stand.
 */
public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {
    void onPreferenceChange(Preference preference, Serializable value);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        onPreferenceChange(preference, (Serializable) newValue);
        return true;
    }
}
