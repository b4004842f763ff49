/*
 * Supplies the switch row for the default sound profile's playChannelSounds flag, keyed
 * playChannelSounds, with separate summaries for the on and off states.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayChannelSoundsSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        param = configuration.defaultSoundProfile.playChannelSounds
        preference = SwitchPreference(context).apply {
            key = "playChannelSounds"
            title = text(R.string.play_channel_sounds)
            summaryOff = text(R.string.play_channel_sounds_summary)
            // summaryOn replaces summaryOff whenever the switch is checked.
            summaryOn = text(R.string.play_channel_sounds_enabled_summary)
            // The initial checked state is read from the entry's use value when the row is built.
            isChecked = configuration.defaultSoundProfile.playChannelSounds.use
        }
    }
}
