/*
 * Supplies the switch row for the default sound profile's playRevokeTone flag, keyed
 * playRevokeTone and labelled with the play_transmit_terminated_tone strings.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayRevokeToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // This hands the builder the playRevokeTone configuration entry as param.
        param = configuration.defaultSoundProfile.playRevokeTone
        preference = SwitchPreference(context).apply {
            key = "playRevokeTone"
            title = text(R.string.play_transmit_terminated_tone)
            // This summary shows while unchecked, and the enabled summary on the next line takes
            // over while checked.
            summaryOff = text(R.string.play_transmit_terminated_tone_summary)
            summaryOn = text(R.string.play_transmit_terminated_tone_enabled_summary)
            // The initial state is the entry's current use value.
            isChecked = configuration.defaultSoundProfile.playRevokeTone.use
        }
    }
}
