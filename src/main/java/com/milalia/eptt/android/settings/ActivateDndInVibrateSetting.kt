/*
 * Builds the vibrate-mode counterpart of ActivateDndInSilentSetting: a switch tied to
 * configuration.activateDndInVibrateMode and gated by the same featureKeys[18] entry.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class ActivateDndInVibrateSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.activateDndInVibrateMode
        setting.show = configuration.activateDndInVibrateMode.show && configuration.featureKeys[18]
        setting.preference = SwitchPreference(context).apply {
            key = "activateDndInVibrate"
            title = getString(R.string.pref_dnd_vibrate_title)
            summaryOn = getString(R.string.pref_dnd_vibrate_summary_on)
            summaryOff = getString(R.string.pref_dnd_vibrate_summary_off)
            // The checked state starts from activateDndInVibrateMode.use, and that state picks
            // whether summaryOn or summaryOff is shown.
            isChecked = configuration.activateDndInVibrateMode.use
        }
    }
}
