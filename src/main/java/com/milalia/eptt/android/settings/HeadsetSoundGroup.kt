/*
 * Builds the headset sound section of a settings screen from the configuration's headset sound
 * profile. When invoked with a ScreenBuilder, it sets the section's visibility, gives it an entry
 * preference with a title and headset icon, and adds one category. Each setting in that category
 * pairs a headsetSoundProfile field, set as param, with a seek bar or switch whose starting value
 * comes from that field's use. The category holds three seek bars and twelve switches, added in
 * the order they are written.
 */
package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.Configuration
import androidx.core.content.ContextCompat
import keystore.getString
import keystore.setupKeyAndTitle
import keystore.setupSummaries
import app.prefscreen.ScreenBuilder

/**
 * The caller runs this as a function value on a ScreenBuilder. The fragment is read only for its
 * UI tunables, and the configuration supplies both the params and their starting values.
 */
internal class HeadsetSoundGroup(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration,
) : Function1<ScreenBuilder, Unit> {

    /**
     * Every value is read from the configuration and fragment at the moment of the call. A later
     * change to either is not picked up unless invoke runs again on a builder.
     */
    override fun invoke(screen: ScreenBuilder) {
        // Inside with, the unqualified show, preference and addCategory resolve to the
        // ScreenBuilder, so each assignment below configures the screen entry itself.
        with(screen) {
            // The group is only shown while wired headsets are not ignored
            show = fragment.uiTunables.settings.ignoreWiredHeadset.not()

            // This entry preference stands for the whole group on the parent screen. Its key must
            // stay distinct from the setting keys below, because AndroidX uses preference keys to
            // find preferences and store their values.
            preference = Preference(context, null).apply {
                key = "headsetSound"
                title = getString(R.string.prefs_headset_title)
                // Inside apply, an unqualified context would resolve to the Preference's own
                // context property. The label names the context passed to this class instead, the
                // same one handed to the Preference constructor above.
                icon = ContextCompat.getDrawable(this@HeadsetSoundGroup.context, R.drawable.ic_headset)
            }

            // The lambda's category is configured through apply, so preference and addSetting
            // inside it act on the category builder and not on the screen.
            addCategory { category ->
                category.apply {
                    // The category header reuses the entry's title string, so the group's entry
                    // and its heading show the same text.
                    preference = PreferenceCategory(context, null).apply {
                        title = getString(R.string.prefs_headset_title)
                    }

                    // The three seek bars (ring gain, minimum call volume, tone gain) all set max
                    // to 100 and read their value from the matching profile field's use. Keep the
                    // three consistent when changing one.
                    addSetting { setting ->
                        setting.run {
                            // param and the value both come from ringGain. If the
                            // param is changed, the value source must change with it.
                            param = configuration.headsetSoundProfile.ringGain
                            // The title and summary are set directly here, while the switches go
                            // through setupKeyAndTitle and setupSummaries.
                            preference = SeekBarPreference(context, null).apply {
                                key = "ringGainHeadset"
                                title = getString(R.string.ring_gain)
                                summary = getString(R.string.ring_gain_desc)
                                showSeekBarValue = true
                                // With updatesContinuously, the stored value changes while the
                                // thumb is dragged, not only when it is released.
                                updatesContinuously = true
                                // The seek bar's minimum is left at its default of 0, so the range
                                // is 0 to 100. Max is set before value, so the value is checked
                                // against this max and not an earlier one.
                                max = 100
                                // SeekBarPreference clamps the value into its range. For example,
                                // a use of 130 shows as 100, and a use of -5 shows as 0.
                                value = configuration.headsetSoundProfile.ringGain.use
                            }
                        }
                    }

                    // Every switch here follows one pattern: the key and title set through
                    // setupKeyAndTitle, then the two summaries, then isChecked from the profile field's
                    // use. A new switch should copy the full pattern.
                    addSetting { setting ->
                        setting.run {
                            // This first switch sits directly after the ring gain bar, so the ring
                            // level and the ring on/off choice appear next to each other.
                            param = configuration.headsetSoundProfile.ringOnIncomingCall
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "ringOnIncomingCallHeadset", this, R.string.ring_on_incoming_call)
                                setupSummaries(this, R.string.ring_on_incoming_call_label, this, R.string.ring_on_incoming_call_desc)
                                isChecked = configuration.headsetSoundProfile.ringOnIncomingCall.use
                            }
                        }
                    }

                    // The vibrate switch for incoming calls is separate from the ring switch
                    // above, so either one can be on without the other.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.vibrateOnIncomingCall
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "vibrateOnIncomingCallHeadset", this, R.string.vibrate_on_incoming_call)
                                setupSummaries(this, R.string.vibrate_on_incoming_call_label, this, R.string.vibrate_on_incoming_call_desc)
                                isChecked = configuration.headsetSoundProfile.vibrateOnIncomingCall.use
                            }
                        }
                    }

                    // The param is callVolume, while the key and title describe a minimum call
                    // volume. The value shown is still callVolume's use, clamped to 0 to 100.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.callVolume
                            // Unlike the other two seek bars, this one has no showSeekBarValue
                            // before value. The flag is set at the end of the block instead.
                            preference = SeekBarPreference(context, null).apply {
                                // Each key is a literal stored under SharedPreferences. Renaming
                                // it means a value saved under the old key no longer reaches this
                                // preference.
                                key = "minimumCallVolumeHeadset"
                                title = getString(R.string.min_vol)
                                summary = getString(R.string.min_vol_desc)
                                updatesContinuously = true
                                max = 100
                                value = configuration.headsetSoundProfile.callVolume.use
                                // This block sets showSeekBarValue after the value, where the other seek bars set
                                // it first.
                                showSeekBarValue = true
                            }
                        }
                    }

                    // The tone gain bar comes before the tone switches below it, which only turn
                    // each tone on or off.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.toneGain
                            preference = SeekBarPreference(context, null).apply {
                                key = "toneGainHeadset"
                                title = getString(R.string.tone_gain)
                                summary = getString(R.string.tone_gain_desc)
                                showSeekBarValue = true
                                updatesContinuously = true
                                max = 100
                                value = configuration.headsetSoundProfile.toneGain.use
                            }
                        }
                    }

                    // The grant tone and the vibrate-on-grant setting are two separate switches,
                    // following the same split as the ring and vibrate pair for incoming calls.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playGrantTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playGrantToneHeadset", this, R.string.play_grant_tone)
                                setupSummaries(this, R.string.play_grant_tone_label, this, R.string.play_grant_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playGrantTone.use
                            }
                        }
                    }

                    // This switch reads vibrateOnGrant for both param and isChecked. The two must
                    // name the same field, as with every setting here.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.vibrateOnGrant
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "vibrateOnGrantHeadset", this, R.string.vibrate_on_grant)
                                setupSummaries(this, R.string.vibrate_on_grant_label, this, R.string.vibrate_on_grant_desc)
                                isChecked = configuration.headsetSoundProfile.vibrateOnGrant.use
                            }
                        }
                    }

                    // Taken, idle, deny, revoke and call-lost tones each get their own switch, so
                    // each sound can be turned off on its own.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playTakenTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playTakenToneHeadset", this, R.string.play_taken_tone)
                                setupSummaries(this, R.string.play_taken_tone_label, this, R.string.play_taken_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playTakenTone.use
                            }
                        }
                    }

                    // The idle tone switch uses the same key pattern as its neighbours: the
                    // profile field's name followed by Headset.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playIdleTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playIdleToneHeadset", this, R.string.play_idle_tone)
                                setupSummaries(this, R.string.play_idle_tone_label, this, R.string.play_idle_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playIdleTone.use
                            }
                        }
                    }

                    // The deny tone switch has the same layout as the other tone switches.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playDenyTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playDenyToneHeadset", this, R.string.play_deny_tone)
                                setupSummaries(this, R.string.play_deny_tone_label, this, R.string.play_deny_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playDenyTone.use
                            }
                        }
                    }

                    // The revoke tone switch has the same layout as the other tone switches.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playRevokeTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playRevokeToneHeadset", this, R.string.play_revoke_tone)
                                setupSummaries(this, R.string.play_revoke_tone_label, this, R.string.play_revoke_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playRevokeTone.use
                            }
                        }
                    }

                    // The call-lost tone switch has the same layout as the other tone switches.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playCallLostTone
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playCallLostToneHeadset", this, R.string.play_call_lost_tone)
                                setupSummaries(this, R.string.play_call_lost_tone_label, this, R.string.play_call_lost_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playCallLostTone.use
                            }
                        }
                    }

                    // The profile field is playBusyBonk, while the key and string resources add
                    // Tone to the name. Searches by field name will not find the key.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playBusyBonk
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playBusyBonkToneHeadset", this, R.string.play_busy_bonk_tone)
                                setupSummaries(this, R.string.play_busy_bonk_tone_label, this, R.string.play_busy_bonk_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playBusyBonk.use
                            }
                        }
                    }

                    // This switch maps to the playChannelSounds field and its string resources.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playChannelSounds
                            preference = SwitchPreference(context, null).apply {
                                setupKeyAndTitle(this, "playChannelSoundsHeadset", this, R.string.play_channel_sounds)
                                setupSummaries(this, R.string.play_channel_sounds_label, this, R.string.play_channel_sounds_desc)
                                isChecked = configuration.headsetSoundProfile.playChannelSounds.use
                            }
                        }
                    }

                    // The last setting in the category uses the playInterruptTone field. Its
                    // resources and key say channel_interrupt instead of the field name.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playInterruptTone
                            preference = SwitchPreference(context, null).apply {
                                // This key, playChannelInterruptTone, is the one this setting is
                                // stored and looked up under.
                                setupKeyAndTitle(this, "playChannelInterruptTone", this, R.string.play_channel_interrupt_tone)
                                setupSummaries(this, R.string.play_channel_interrupt_tone_label, this, R.string.play_channel_interrupt_tone_desc)
                                isChecked = configuration.headsetSoundProfile.playInterruptTone.use
                            }
                        }
                    }
                }
            }
        }
    }
}
