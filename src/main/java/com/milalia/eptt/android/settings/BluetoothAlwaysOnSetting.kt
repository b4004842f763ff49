/*
 * Describes the Bluetooth always-on switch: its parameter, key, title, state-dependent summaries
 * and an initial checked state taken from configuration.bluetoothAlwaysOn.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.SwitchPreference
import keystore.getString
import app.prefscreen.SettingBuilder
import com.milalia.eptt.core.common.Configuration

class BluetoothAlwaysOnSetting(
    private val context: Context,
    private val configuration: Configuration
) : (SettingBuilder) -> Unit {

    override fun invoke(setting: SettingBuilder) {

        setting.param = configuration.bluetoothAlwaysOn
        // Unlike the DND and surveillance switches, show is not assigned here, so visibility is
        // whatever SettingBuilder holds by default.
        setting.preference = SwitchPreference(context).apply {
            key = "bluetoothAlwaysOn"
            title = getString(R.string.pref_bluetooth_always_on_title)
            summaryOn = getString(R.string.pref_bluetooth_always_on_summary_on)
            summaryOff = getString(R.string.pref_bluetooth_always_on_summary_off)
            isChecked = configuration.bluetoothAlwaysOn.use
        }
    }
}
