/*
 * Builds the seek-bar row for the default sound profile's tone gain, keyed toneGain.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SeekBarPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class ToneGainSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        param = configuration.defaultSoundProfile.toneGain
        preference = SeekBarPreference(context).apply {
            key = "toneGain"
            title = text(R.string.profile_tone_volume_title)
            summary = text(R.string.profile_tone_volume_summary)
            showSeekBarValue = true
            // Dragging saves values continuously rather than only on release.
            updatesContinuously = true
            // The range is 0 to 100, and the value set next is clamped into it, so a stored 250
            // becomes 100 on the bar.
            max = 100
            value = configuration.defaultSoundProfile.toneGain.use
        }
    }
}
