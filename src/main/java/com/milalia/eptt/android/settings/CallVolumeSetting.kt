/*
 * Builds the seek-bar row for the default sound profile's call volume and binds it to that
 * configuration value.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SeekBarPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class CallVolumeSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        param = configuration.defaultSoundProfile.callVolume
        preference = SeekBarPreference(context).apply {
            key = "minimumCallVolume"
            title = text(R.string.preference_call_volume_title)
            summary = text(R.string.preference_call_volume_summary)
            // The value is saved while the thumb is being dragged, not only when it is released.
            updatesContinuously = true
            // The range is 0 to 100, and SeekBarPreference clamps the value assigned below into
            // it, so a stored 130 shows as 100.
            max = 100
            value = configuration.defaultSoundProfile.callVolume.use
            showSeekBarValue = true
        }
    }
}
