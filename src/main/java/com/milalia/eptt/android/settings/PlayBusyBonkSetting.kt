/*
 * Supplies the switch row for the default sound profile's playBusyBonk flag and stores it under
 * the key playBusyBonkTone.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayBusyBonkSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // param is set to the configuration entry itself, while isChecked below only copies its
        // current use value.
        param = configuration.defaultSoundProfile.playBusyBonk
        preference = SwitchPreference(context).apply {
            key = "playBusyBonkTone"
            title = text(R.string.play_busy_bonk_tone)
            // A SwitchPreference shows summaryOff while unchecked and summaryOn while checked.
            summaryOff = text(R.string.play_busy_bonk_tone_summary)
            summaryOn = text(R.string.play_busy_bonk_tone_enabled_summary)
            isChecked = configuration.defaultSoundProfile.playBusyBonk.use
        }
    }
}
