/*
 * Offers a list choice for the default sound profile's microphone source, preselected from
 * configuration.defaultSoundProfile.micSource.use.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.ListPreference
import keystore.getString
import keystore.setupEntries
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class MicSourceSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.defaultSoundProfile.micSource
        setting.preference = ListPreference(context).apply {
            key = "micSource"
            title = getString(R.string.pref_mic_source_title)
            summary = getString(R.string.pref_mic_source_summary)
            // setupEntries receives the context, the current micSource.use value and two
            // resource-to-number pairs, (def, 0) and (pref_gr_title, 7); offering another choice
            // means adding another pair here.
            setupEntries(
                context,
                configuration.defaultSoundProfile.micSource.use,
                R.string.def to 0,
                R.string.pref_gr_title to 7
            )
        }
    }
}
