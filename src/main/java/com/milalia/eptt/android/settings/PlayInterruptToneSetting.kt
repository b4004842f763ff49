/*
 * Supplies the switch row for the default sound profile's playInterruptTone flag, stored under the
 * key playChannelInterruptTone rather than the field's own name.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class PlayInterruptToneSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // param holds the configuration entry, and preference holds the switch built from it.
        param = configuration.defaultSoundProfile.playInterruptTone
        preference = SwitchPreference(context).apply {
            key = "playChannelInterruptTone"
            title = text(R.string.play_channel_interrupt)
            summaryOff = text(R.string.play_channel_interrupt_enabled_summary)
            summaryOn = text(R.string.play_channel_interrupt_summary)
            // The switch starts checked exactly when the entry's use value is true.
            isChecked = configuration.defaultSoundProfile.playInterruptTone.use
        }
    }
}
