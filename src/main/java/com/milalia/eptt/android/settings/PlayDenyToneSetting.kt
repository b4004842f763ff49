/*
 * Supplies the switch row for the default sound profile's playDenyTone flag under the key
 * playDenyTone.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayDenyToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // param gets the configuration entry, so the builder holds both the entry and its widget.
        param = configuration.defaultSoundProfile.playDenyTone
        preference = SwitchPreference(context).apply {
            key = "playDenyTone"
            title = text(R.string.play_denied_tone)
            summaryOff = text(R.string.play_denied_tone_summary)
            summaryOn = text(R.string.play_denied_tone_enabled_summary)
            // The entry's current use value is copied so that the switch starts in the stored
            // state.
            isChecked = configuration.defaultSoundProfile.playDenyTone.use
        }
    }
}
