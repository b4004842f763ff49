/*
 * Supplies the switch row for the default sound profile's playGrantTone flag, keyed playGrantTone.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayGrantToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // The same entry is passed as param here and read for the switch's starting state below.
        param = configuration.defaultSoundProfile.playGrantTone
        preference = SwitchPreference(context).apply {
            key = "playGrantTone"
            title = text(R.string.play_grant_tone)
            // This is the off-state summary, and summaryOn replaces it while the switch is
            // checked.
            summaryOff = text(R.string.play_grant_tone_summary)
            summaryOn = text(R.string.play_grant_tone_enabled_summary)
            isChecked = configuration.defaultSoundProfile.playGrantTone.use
        }
    }
}
