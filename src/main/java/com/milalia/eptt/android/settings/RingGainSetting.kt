/*
 * Builds the seek-bar row for the default sound profile's ring gain, keyed ringGain, and shows the
 * numeric value beside the bar.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SeekBarPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class RingGainSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        param = configuration.defaultSoundProfile.ringGain
        preference = SeekBarPreference(context).apply {
            key = "ringGain"
            title = text(R.string.profile_ring_volume_title)
            summary = text(R.string.profile_ring_volume_summary)
            showSeekBarValue = true
            // The value is saved during dragging, not only on release.
            updatesContinuously = true
            // The range is 0 to 100, and SeekBarPreference clamps the value assigned next, so a
            // stored 120 shows as 100.
            max = 100
            value = configuration.defaultSoundProfile.ringGain.use
        }
    }
}
