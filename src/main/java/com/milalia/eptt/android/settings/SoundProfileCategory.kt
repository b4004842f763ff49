/*
 * Groups the default sound profile controls in this order: volume boost slider, microphone source
 * list, push-to-ready switch and ready-tone switch.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class SoundProfileCategory(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_categ_sound_profile_title)
        }

        category.addSetting(VolumeBoostSetting(context, configuration))
        category.addSetting(MicSourceSetting(context, configuration))
        // The push-to-ready switch that the ready tones (this one and the headset's) depend on.
        category.addSetting(EnablePushToReadySetting(context, configuration))
        // This stays after EnablePushToReadySetting, because its dependency string
        // enablePushToReady refers to that push-to-ready setting, and this order keeps that
        // setting ahead of it.
        category.addSetting(PlayReadyToneSetting(context, configuration))

    }
}
