/*
 * Describes the ready-tone switch of the default sound profile, bound to
 * configuration.defaultSoundProfile.playReadyTone and linked by dependency to the push-to-ready
 * setting.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayReadyToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.defaultSoundProfile.playReadyTone
        setting.preference = SwitchPreference(context).apply {
            key = "playReadyTone"
            title = getString(R.string.pref_play_ready_tone_title)
            summaryOn = getString(R.string.pref_play_ready_tone_summary_on)
            summaryOff = getString(R.string.pref_play_ready_tone_summary_off)
            isChecked = configuration.defaultSoundProfile.playReadyTone.use
        }

        // This is set after the preference is built. The string must equal the key of the
        // push-to-ready setting that SoundProfileCategory adds just before this one, or the link
        // has nothing to match.
        setting.dependency = "enablePushToReady"
    }
}
