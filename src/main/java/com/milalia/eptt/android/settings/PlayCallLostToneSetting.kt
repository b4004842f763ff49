/*
 * Supplies the switch row for the default sound profile's playCallLostTone flag, stored under a
 * key of the same name.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayCallLostToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // The builder receives the configuration entry as param and the switch widget as
        // preference.
        param = configuration.defaultSoundProfile.playCallLostTone
        preference = SwitchPreference(context).apply {
            key = "playCallLostTone"
            title = text(R.string.play_call_lost_tone)
            summaryOff = text(R.string.play_call_lost_tone_summary)
            summaryOn = text(R.string.play_call_lost_tone_enabled_summary)
            // The switch opens in the state given by the entry's current use value.
            isChecked = configuration.defaultSoundProfile.playCallLostTone.use
        }
    }
}
