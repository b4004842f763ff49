/*
 * Supplies a 0 to 100 slider for configuration.surveillanceCallBrightness, hidden while uiTunables
 * are enabled and dependent on the surveillance call switch.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SeekBarPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class SurveillanceCallBrightnessSetting(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.surveillanceCallBrightness
        setting.show = !fragment.uiTunables.enabled
        setting.preference = SeekBarPreference(context).apply {
            key = "surveillanceCallBrightness"
            title = getString(R.string.pref_surveillance_call_screen_brightness_title)
            summary = getString(R.string.pref_surveillance_call_screen_brightness_summary)
            updatesContinuously = true
            showSeekBarValue = true
            // SeekBarPreference clamps value to the range 0 to max, so a stored brightness of 130
            // shows as 100; updatesContinuously stores each position while the slider is dragged.
            max = 100
            value = configuration.surveillanceCallBrightness.use
        }

        // Matches the key set in EnableSurveillanceCallSetting.
        setting.dependency = "enableSurveillanceCall"
    }
}
