/*
 * Supplies the switch row for the default sound profile's vibrateOnIncomingCall flag, keyed
 * vibrateOnIncomingCall.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class VibrateOnIncomingCallSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // param gets the configuration entry and preference gets the switch, both set on the same
        // builder.
        param = configuration.defaultSoundProfile.vibrateOnIncomingCall
        preference = SwitchPreference(context).apply {
            key = "vibrateOnIncomingCall"
            title = text(R.string.vibrate_on_incoming_call)
            // This is the off-state text, and summaryOn is shown instead while the switch is
            // checked.
            summaryOff = text(R.string.vibrate_on_incoming_call_summary)
            summaryOn = text(R.string.vibrate_on_incoming_call_enabled_summary)
            // The initial checked state is copied from the entry's use value.
            isChecked = configuration.defaultSoundProfile.vibrateOnIncomingCall.use
        }
    }
}
