/*
 * Supplies the switch row for the default sound profile's playIdleTone flag, keyed playIdleTone
 * and labelled with the play_transmit_done_tone strings.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayIdleToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // The configuration entry goes to the builder as param, alongside the widget assigned
        // next.
        param = configuration.defaultSoundProfile.playIdleTone
        preference = SwitchPreference(context).apply {
            key = "playIdleTone"
            title = text(R.string.play_transmit_done_tone)
            summaryOff = text(R.string.play_transmit_done_tone_summary)
            summaryOn = text(R.string.play_transmit_done_tone_enabled_summary)
            // The starting state comes from the entry's use value at build time.
            isChecked = configuration.defaultSoundProfile.playIdleTone.use
        }
    }
}
