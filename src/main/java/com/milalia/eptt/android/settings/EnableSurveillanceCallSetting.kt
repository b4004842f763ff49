/*
 * Supplies the switch that turns the surveillance call on or off, bound to
 * configuration.enableSurveillanceCall and hidden while fragment.uiTunables.enabled is true.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class EnableSurveillanceCallSetting(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.enableSurveillanceCall
        setting.show = !fragment.uiTunables.enabled
        setting.preference = SwitchPreference(context).apply {
            // SurveillanceCallBrightnessSetting names this exact key as its dependency, so the two
            // strings must stay identical; renaming it here means changing that string too.
            key = "enableSurveillanceCall"
            title = getString(R.string.pref_surveillance_call_title)
            summaryOn = getString(R.string.pref_surveillance_call_summary_on)
            summaryOff = getString(R.string.pref_surveillance_call_summary_off)
            isChecked = configuration.enableSurveillanceCall.use
        }
    }
}
