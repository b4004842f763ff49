/*
 * Describes the switch for configuration.missedCallEndlessAlert, the one setting that
 * AlertsCategory places in its category.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class MissedCallEndlessAlertSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.missedCallEndlessAlert
        // Show is left unset and there is no dependency, so visibility rests on SettingBuilder's
        // defaults; isChecked starts from missedCallEndlessAlert.use and chooses between the on
        // and off summaries.
        setting.preference = SwitchPreference(context).apply {
            key = "missedCallEndlessAlert"
            title = getString(R.string.pref_missed_call_title)
            summaryOn = getString(R.string.pref_missed_call_summary_on)
            summaryOff = getString(R.string.pref_missed_call_summary_off)
            isChecked = configuration.missedCallEndlessAlert.use
        }
    }
}
