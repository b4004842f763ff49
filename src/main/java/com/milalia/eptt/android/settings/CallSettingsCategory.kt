/*
 * Builds the call settings section: invoke gives the builder a titled category, then adds four
 * settings, each tying a configuration parameter to a widget. Two are lists whose entries pair a
 * label resource with a stored integer, and two are switches. All of them read their initial value
 * from the parameter's use field at the moment invoke runs.
 */
package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.milalia.eptt.core.common.Configuration
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.android.R
import keystore.getString
import keystore.setupEntries
import keystore.setupKeyAndTitle
import keystore.setupSummaries

class CallSettingsCategory(private val context: Context, private val configuration: Configuration) : (CategoryBuilder) -> Unit {
    override fun invoke(builder: CategoryBuilder) {
        builder.preference = PreferenceCategory(context, null).also { it.setTitle(it.getString(R.string.call)) }

        // Inside each also block below, it is the new preference, not the setting being
        // configured; param and preference are assigned on the setting through with.
        builder.addSetting { with(it) {
            param = configuration.callPriority
            preference = ListPreference(context, null).also {
                it.setKey("callPriority")
                it.setTitle(it.getString(R.string.call_priority))
                it.setSummary(it.getString(R.string.your_device_priority_when_receiving_call))
                // Labels are paired with the integers stored for them, for example normal with 2,
                // and the current callPriority value is passed along with them.
                it.setupEntries(context, configuration.callPriority.use, *arrayOf(
                        R.string.high to 0,
                        R.string.ptt_button to 1,
                        R.string.normal to 2,
                        R.string.off to 3
                ))
            }
        } }

        builder.addSetting { with(it) {
            param = configuration.foregroundAppOnIncomingCall
            preference = SwitchPreference(context, null).also {
                setupKeyAndTitle(it, "foregroundAppOnIncomingCall", it, R.string.foreground_app_when_receiving_call_public)
                setupSummaries(it, R.string.foreground_app_when_receiving_call_public_summary_1,
                        it, R.string.foreground_app_when_receiving_call_public_summary_2)
                it.setChecked(configuration.foregroundAppOnIncomingCall.use)
            }
        } }

        builder.addSetting { with(it) {
            param = configuration.headsetSoundProfile.wakeLock
            preference = SwitchPreference(context, null).also {
                // On and off summaries are set directly here, not through setupSummaries as in the
                // switch above.
                it.setSummaryOn(it.getString(R.string.wake_display_headset_call_summary_1))
                it.setSummaryOff(it.getString(R.string.wake_display_headset_call_summary_2))
                // The key differs from the parameter name headsetSoundProfile.wakeLock, so any
                // lookup of this preference by key must use this string.
                it.setKey("wakeDisplayAtCallStartHeadset")
                it.setTitle(it.getString(R.string.wake_display_at_headset_call))
                it.setChecked(configuration.headsetSoundProfile.wakeLock.use)
            }
        } }

        builder.addSetting { with(it) {
            param = configuration.alertCallRingTime
            preference = ListPreference(context, null).also {
                it.setKey("alertCallRingTime")
                it.setTitle(it.getString(R.string.alert_call_ring_time))
                it.setSummary(it.getString(R.string.how_long_alerts_ring_for_incoming_call))
                // Each value matches the duration in its label in seconds, for example one_minute
                // to 60; -1 is the value paired with the unlimited label.
                it.setupEntries(context, configuration.alertCallRingTime.use, *arrayOf(
                        R.string.fifteen_seconds to 15,
                        R.string.twenty_seconds to 20,
                        R.string.thirty_seconds to 30,
                        R.string.forty_five_seconds to 45,
                        R.string.one_minute to 60,
                        R.string.unlimited to -1
                ))
            }
        } }
    }
}
