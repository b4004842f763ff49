/*
 * Supplies the switch row for the default sound profile's vibrateOnGrant flag, keyed
 * vibrateOnGrant and labelled with the vibrate_on_grant_tone strings.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class VibrateOnGrantSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // The builder receives the vibrateOnGrant entry itself as param.
        param = configuration.defaultSoundProfile.vibrateOnGrant
        preference = SwitchPreference(context).apply {
            key = "vibrateOnGrant"
            title = text(R.string.vibrate_on_grant_tone)
            summaryOff = text(R.string.vibrate_on_grant_tone_summary)
            summaryOn = text(R.string.vibrate_on_grant_tone_enabled_summary)
            // The starting state mirrors the entry's use value at build time.
            isChecked = configuration.defaultSoundProfile.vibrateOnGrant.use
        }
    }
}
