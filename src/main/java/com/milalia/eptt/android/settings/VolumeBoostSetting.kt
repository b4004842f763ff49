/*
 * Supplies the volume boost slider for the default sound profile, ranging up to 120 and starting
 * at defaultSoundProfile.volumeBoost.use.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SeekBarPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class VolumeBoostSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.defaultSoundProfile.volumeBoost

        setting.preference = SeekBarPreference(context).apply {
            key = "volumeBoost"
            title = getString(R.string.pref_vol_title)
            summary = getString(R.string.pref_vol_summary)
            updatesContinuously = true
            showSeekBarValue = true
            // This must come before value, because SeekBarPreference clamps value to its current
            // max, which starts at 100; if value were set first, a stored 110 would become 100.
            max = 120
            value = configuration.defaultSoundProfile.volumeBoost.use
        }

    }
}
