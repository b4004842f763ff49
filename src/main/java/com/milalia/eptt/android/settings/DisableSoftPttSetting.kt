/*
 * Supplies the switch for configuration.disableSoftPtt, shown only while the owning
 * SettingsFragment's uiTunables are disabled.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class DisableSoftPttSetting(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.disableSoftPtt
        // The flag is read once, when the builder runs: if uiTunables.enabled is true the switch
        // is hidden, and a later change to that flag does not alter this stored value.
        setting.show = !fragment.uiTunables.enabled
        setting.preference = SwitchPreference(context).apply {
            key = "disableSoftPtt"
            // The title and summaries use the pref_openptt strings even though the key is
            // disableSoftPtt.
            title = getString(R.string.pref_openptt_title)
            summaryOn = getString(R.string.pref_openptt_summary_on)
            summaryOff = getString(R.string.pref_openptt_summary_off)
            isChecked = configuration.disableSoftPtt.use
        }
    }
}
