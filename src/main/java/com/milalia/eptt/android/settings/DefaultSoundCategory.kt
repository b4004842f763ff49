/*
 * Groups fifteen default sound profile settings under one category header. Each setting gets the
 * same context and configuration, so every row reads from, and is bound to, defaultSoundProfile.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.text
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class DefaultSoundCategory(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {
    override fun invoke(builder: CategoryBuilder) = with(builder) {
        preference = PreferenceCategory(context).apply {
            title = text(R.string.default_sound_settings)
        }
        // Three of these rows are 0-to-100 sliders (ring gain, call volume and tone gain), and the
        // other twelve are on/off switches.
        addSetting(RingGainSetting(context, configuration))
        addSetting(RingOnIncomingCallSetting(context, configuration))
        addSetting(VibrateOnIncomingCallSetting(context, configuration))
        addSetting(CallVolumeSetting(context, configuration))
        addSetting(ToneGainSetting(context, configuration))
        addSetting(PlayGrantToneSetting(context, configuration))
        addSetting(VibrateOnGrantSetting(context, configuration))
        addSetting(PlayTakenToneSetting(context, configuration))
        addSetting(PlayIdleToneSetting(context, configuration))
        addSetting(PlayDenyToneSetting(context, configuration))
        addSetting(PlayRevokeToneSetting(context, configuration))
        addSetting(PlayCallLostToneSetting(context, configuration))
        addSetting(PlayBusyBonkSetting(context, configuration))
        addSetting(PlayChannelSoundsSetting(context, configuration))
        addSetting(PlayInterruptToneSetting(context, configuration))
        // The block ends with Unit so that invoke returns Unit, as the (CategoryBuilder) -> Unit
        // type requires, whatever addSetting returns.
        Unit
    }
}
