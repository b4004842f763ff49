/*
 * Builds the settings screen for SettingsFragment by filling a ScreenBuilder. It sets the group
 * click action first, then, when the fragment has a context, adds three top-level groups, an
 * advanced group made of categories, and a test group. Widget values are read from Configuration
 * once, when the builder runs, and the volume boost settings set param to the same Configuration
 * value they display. The test entries are shown only if the fragment's ninjaCounter reports
 * unlocked at that moment. Without a context, only the click action is set and no groups are
 * added.
 */
package com.milalia.eptt.android.settings

import app.settings.SettingsActionListener
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import com.milalia.eptt.android.settings.dsl.ScreenBuilder
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import app.injection.AppEventHandler
import com.milalia.eptt.android.R
import keystore.setupEntries

internal class ScreenSetup(
    private val fragment: SettingsFragment,
    private val configuration: Configuration,
) : (ScreenBuilder) -> Unit {
    override fun invoke(screen: ScreenBuilder) {
        with(screen) {
            // Set before the context check, so the group click action exists even when nothing
            // else is added below.
            onGroupClick = GroupToggleAction(fragment)

            // Fragment.context is null while the fragment is not attached; every widget below
            // needs a context, so all of them are skipped in that case.
            val context = fragment.context
            if (context == null) {
                Debugger.w("SF", "context null")
            } else {
                addPreference(GeneralGroup(context, fragment, configuration))
                addPreference(DefaultSoundGroup(context, configuration))
                addPreference(HeadsetSoundGroup(context, fragment, configuration))

                // The lambda receives the group builder; with(it) lets its properties and add
                // calls be written without a prefix, and the same pattern repeats for categories
                // and settings.
                addPreference { with(it) {
                    preference = Preference(context).apply {
                        setTitle(R.string.pref_advanced_title)
                        setIcon(ContextCompat.getDrawable(context, R.drawable.ic_security_white_24dp))
                    }

                    addCategory(PermissionsCategory(context, fragment))

                    addCategory(AlertsCategory(context, configuration))
                    addCategory(SoftPttCategory(context, fragment, configuration))
                    addCategory(DndCategory(context, configuration))

                    addCategory(PanicButtonCategory(context, fragment, configuration))

                    addCategory(BluetoothAlwaysOnCategory(context, configuration))

                    addCategory(SoundProfileCategory(context, configuration))

                    addCategory { with(it) {
                        preference = PreferenceCategory(context).apply {
                            setTitle(R.string.pref_category_volume_boost)
                        }
                        addSetting { with(it) {
                            // param points at the same volumeBoost value whose use field seeds the
                            // seek bar below.
                            param = configuration.headsetSoundProfile.volumeBoost
                            preference = SeekBarPreference(context).apply {
                                key = "volumeBoostHeadset"
                                setTitle(R.string.pref_setting_volume_boost)
                                setSummary(R.string.pref_setting_volume_boost_summary)
                                showSeekBarValue = true
                                isAdjustable = false
                                // max must be set before value because SeekBarPreference clamps
                                // value to the current max, which defaults to 100; a stored boost
                                // of 110 assigned first would become 100. With max 120 and the
                                // default min, the range is 0 to 120.
                                max = 120
                                value = configuration.headsetSoundProfile.volumeBoost.use
                            }
                        } }
                        addSetting { with(it) {
                            param = configuration.headsetSoundProfile.playReadyTone
                            preference = SwitchPreference(context).apply {
                                key = "playReadyToneHeadset"
                                setTitle(R.string.pref_setting_play_ready_tone_headset)
                                setSummaryOn(R.string.pref_setting_play_ready_tone_headset_summary_on)
                                setSummaryOff(R.string.pref_setting_play_ready_tone_headset_summary_off)
                                isChecked = configuration.headsetSoundProfile.playReadyTone.use
                            }
                            // Ties this switch to the preference keyed enablePushToReady.
                            dependency = "enablePushToReady"
                        } }
                    } }

                } }

                addPreference { with(it) {
                    preference = Preference(context).apply {
                        setTitle(R.string.pref_test_title)
                    }

                    addCategory { with(it) {
                        preference = PreferenceCategory(context)
                        addSetting { with(it) {
                            // Read once when the builder runs, so unlocking later does not change
                            // visibility until the screen is built again.
                            show = fragment.ninjaCounter.isUnlocked()
                            preference = Preference(context).apply {
                                setTitle("Quit app")
                                // Qualified with this@ScreenSetup because inside apply on a
                                // Preference a bare fragment resolves to Preference.fragment, a
                                // String property.
                                onPreferenceClickListener = SettingsClickListener(this@ScreenSetup.fragment, 2)
                            }
                        } }

                        addSetting { with(it) {
                            show = fragment.ninjaCounter.isUnlocked()
                            preference = ListPreference(context).apply {
                                key = "networkType"
                                setTitle(R.string.pref_network_type_title)
                                // Not persisted, so picking an entry writes nothing to
                                // SharedPreferences; the change only reaches the listener set
                                // below.
                                isPersistent = false
                                setupEntries(
                                    context,
                                    2,
                                    Pair(R.string.pref_network_type_entry_4g, 2),
                                    Pair(R.string.pref_network_type_entry_5g, 3),
                                    Pair(R.string.debug_leo, 7),
                                )
                                onPreferenceChangeListener = AppEventHandler()
                            }
                        } }

                        preference = PreferenceCategory(context)
                        addSetting { with(it) {
                            show = fragment.ninjaCounter.isUnlocked()
                            // Logs the visibility decision together with the fragment's activity,
                            // which is null while the fragment is detached.
                            Debugger.w("SF", "autoCallTester show=$show activity=${fragment.activity}")
                            preference = Preference(context).apply {
                                setTitle(R.string.automate_test_call)
                                onPreferenceClickListener = SettingsClickListener(this@ScreenSetup.fragment, 3)
                            }
                        } }

                        addSetting { with(it) {
                            show = fragment.ninjaCounter.isUnlocked()
                            preference = Preference(context).apply {
                                setTitle("Crash the App")
                                onPreferenceClickListener = SettingsClickListener(this@ScreenSetup.fragment, 4)
                            }
                        } }

                        addSetting { with(it) {
                            show = fragment.ninjaCounter.isUnlocked()
                            preference = Preference(context).apply {
                                setTitle("Stop the service")
                                // Unlike the other test actions, this listener is built from the
                                // context rather than from the fragment.
                                onPreferenceClickListener = SettingsActionListener(2, context)
                            }
                        } }
                    } }
                } }
            }
        }
    }
}
