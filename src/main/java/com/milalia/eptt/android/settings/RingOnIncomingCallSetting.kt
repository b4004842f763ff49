/*
 * Supplies the switch row for the default sound profile's ringOnIncomingCall flag, keyed
 * ringOnIncomingCall.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.text
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class RingOnIncomingCallSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {
    override fun invoke(builder: SettingBuilder) = with(builder) {
        // param receives the configuration entry, and the switch below reflects its use value.
        param = configuration.defaultSoundProfile.ringOnIncomingCall
        preference = SwitchPreference(context).apply {
            key = "ringOnIncomingCall"
            title = text(R.string.ring_on_incoming_call)
            // This summary shows while unchecked, and summaryOn takes over once the switch is
            // checked.
            summaryOff = text(R.string.ring_on_incoming_call_summary)
            summaryOn = text(R.string.ring_on_incoming_call_enabled_summary)
            // The value is read once, when the row is built.
            isChecked = configuration.defaultSoundProfile.ringOnIncomingCall.use
        }
    }
}
