/*
 * Supplies the switch row for the default sound profile's playTakenTone flag, keyed playTakenTone
 * and labelled with the play_transmit_denied_tone strings.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayTakenToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // The builder gets the playTakenTone configuration entry as param.
        param = configuration.defaultSoundProfile.playTakenTone
        preference = SwitchPreference(context).apply {
            key = "playTakenTone"
            title = text(R.string.play_transmit_denied_tone)
            summaryOff = text(R.string.play_transmit_denied_tone_summary)
            summaryOn = text(R.string.play_transmit_denied_tone_enabled_summary)
            // The switch opens checked or unchecked according to the entry's use value.
            isChecked = configuration.defaultSoundProfile.playTakenTone.use
        }
    }
}
