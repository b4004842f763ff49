/*
 * Supplies a plain clickable entry, always shown, that hands clicks to SettingsClickListener with
 * the fragment and the value 1; it has no key and no configuration parameter.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.Preference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.jcommon.Debugger

class PermissionsSetting(
    private val context: Context,
    private val fragment: SettingsFragment
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.show = true
        Debugger.w("SF", "permissions activity=${fragment.permissionsActivity()}")

        setting.preference = Preference(context).apply {
            title = getString(R.string.pref_categ_permissions_standard_title)
            // Inside apply, a bare fragment would resolve to Preference's own fragment property, a
            // String, so the label selects this class's SettingsFragment instead.
            onPreferenceClickListener = SettingsClickListener(this@PermissionsSetting.fragment, 1)
        }
    }
}
