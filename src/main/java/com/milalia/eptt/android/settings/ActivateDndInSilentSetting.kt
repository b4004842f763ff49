/*
 * Supplies the settings screen with an on/off switch bound to
 * configuration.activateDndInSilentMode, visible only when that value's show flag and
 * configuration.featureKeys[18] are both true.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class ActivateDndInSilentSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.activateDndInSilentMode
        // Both conditions must hold, so with show true but featureKeys[18] false the switch stays
        // hidden; ActivateDndInVibrateSetting reads the same index, so that one entry hides both.
        setting.show = configuration.activateDndInSilentMode.show && configuration.featureKeys[18]
        setting.preference = SwitchPreference(context).apply {
            key = "activateDndInSilent"
            title = getString(R.string.pref_dnd_silent_title)
            summaryOn = getString(R.string.pref_dnd_silent_summary_on)
            summaryOff = getString(R.string.pref_dnd_silent_summary_off)
            isChecked = configuration.activateDndInSilentMode.use
        }
    }
}
