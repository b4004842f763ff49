package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.Configuration
import compat.DrawableLoader
import app.keystore.StringUtil
import app.prefscreen.ScreenBuilder
import app.util.HashUtil

/**
 * Builds the headset sound screen from the headset sound profile of the given configuration. Each
 * setting binds one profile field as its param and builds its preference from that same field's
 * value.
 */
private class HeadsetSoundGroup(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration,
) : Function1<ScreenBuilder, Unit> {

    /**
     * The whole group, its entry preference and its category, is declared inside one builder
     * block. The show flag, the entry preference and the category all belong to the same screen.
     */
    override fun invoke(screen: ScreenBuilder) {
        with(screen) {
            // The group is only shown while wired headsets are not ignored
            show = fragment.uiTunables.settings.ignoreWiredHeadset.not()

            // Entry preference for the group. The key "headsetSound" and the headset title reuse
            // the same string resource as the category heading below.
            preference = Preference(context, null).apply {
                z("headsetSound")
                B(StringUtil.getString(this, R.string.prefs_headset_title))
                y(DrawableLoader.getDrawable(this@HeadsetSoundGroup.context, R.drawable.ic_headset))
            }

            // The category holds every headset setting. Settings are added in the order they are
            // declared here.
            addCategory { category ->
                category.apply {
                    preferenceCategory = PreferenceCategory(context, null).apply {
                        B(StringUtil.getString(this, R.string.prefs_headset_title))
                    }

                    // The three seek bars (ring gain, minimum call volume, tone gain) all pass 100
                    // to G and read their value from the matching profile field's use. Keep the
                    // three consistent when changing one.
                    addSetting { setting ->
                        setting.run {
                            // param and the value passed to J both come from ringGain. If the
                            // param is changed, the value source must change with it.
                            param = configuration.headsetSoundProfile.ringGain
                            preference = SeekBarPreference(context, null).apply {
                                // Keys in this group end in "Headset". That separates them from
                                // other keys naming the same feature.
                                z("ringGainHeadset")
                                B(StringUtil.getString(this, R.string.ring_gain))
                                A(StringUtil.getString(this, R.string.ring_gain_desc))
                                I()
                                H()
                                G(100)
                                J(configuration.headsetSoundProfile.ringGain.use, true)
                            }
                        }
                    }

                    // Every switch here follows one pattern: the key and title set through
                    // HashUtil, then the label and description, then G with the profile field's
                    // use. A new switch should copy the full pattern.
                    addSetting { setting ->
                        setting.run {
                            // The param and the use value must name the same profile field, or the
                            // switch shows one field while binding another.
                            param = configuration.headsetSoundProfile.ringOnIncomingCall
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "ringOnIncomingCallHeadset", this, R.string.ring_on_incoming_call)
                                HashUtil.setTitleAndSummary(this, R.string.ring_on_incoming_call_label, this, R.string.ring_on_incoming_call_desc)
                                G(configuration.headsetSoundProfile.ringOnIncomingCall.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.vibrateOnIncomingCall
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "vibrateOnIncomingCallHeadset", this, R.string.vibrate_on_incoming_call)
                                HashUtil.setTitleAndSummary(this, R.string.vibrate_on_incoming_call_label, this, R.string.vibrate_on_incoming_call_desc)
                                G(configuration.headsetSoundProfile.vibrateOnIncomingCall.use)
                            }
                        }
                    }

                    // The key says "minimumCallVolume" but the param is callVolume. The key string
                    // is kept as written because stored values are looked up by key.
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.callVolume
                            preference = SeekBarPreference(context, null).apply {
                                z("minimumCallVolumeHeadset")
                                B(StringUtil.getString(this, R.string.min_vol))
                                A(StringUtil.getString(this, R.string.min_vol_desc))
                                H()
                                G(100)
                                J(configuration.headsetSoundProfile.callVolume.use, true)
                                // This block calls I() after J, where the other seek bars call it
                                // before H.
                                I()
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.toneGain
                            preference = SeekBarPreference(context, null).apply {
                                z("toneGainHeadset")
                                B(StringUtil.getString(this, R.string.tone_gain))
                                A(StringUtil.getString(this, R.string.tone_gain_desc))
                                I()
                                H()
                                G(100)
                                J(configuration.headsetSoundProfile.toneGain.use, true)
                            }
                        }
                    }

                    // The tone switches that follow each map one profile flag to one key of the
                    // form "play…ToneHeadset".
                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playGrantTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playGrantToneHeadset", this, R.string.play_grant_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_grant_tone_label, this, R.string.play_grant_tone_desc)
                                G(configuration.headsetSoundProfile.playGrantTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.vibrateOnGrant
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "vibrateOnGrantHeadset", this, R.string.vibrate_on_grant)
                                HashUtil.setTitleAndSummary(this, R.string.vibrate_on_grant_label, this, R.string.vibrate_on_grant_desc)
                                G(configuration.headsetSoundProfile.vibrateOnGrant.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playTakenTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playTakenToneHeadset", this, R.string.play_taken_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_taken_tone_label, this, R.string.play_taken_tone_desc)
                                G(configuration.headsetSoundProfile.playTakenTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playIdleTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playIdleToneHeadset", this, R.string.play_idle_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_idle_tone_label, this, R.string.play_idle_tone_desc)
                                G(configuration.headsetSoundProfile.playIdleTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playDenyTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playDenyToneHeadset", this, R.string.play_deny_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_deny_tone_label, this, R.string.play_deny_tone_desc)
                                G(configuration.headsetSoundProfile.playDenyTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playRevokeTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playRevokeToneHeadset", this, R.string.play_revoke_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_revoke_tone_label, this, R.string.play_revoke_tone_desc)
                                G(configuration.headsetSoundProfile.playRevokeTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playCallLostTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playCallLostToneHeadset", this, R.string.play_call_lost_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_call_lost_tone_label, this, R.string.play_call_lost_tone_desc)
                                G(configuration.headsetSoundProfile.playCallLostTone.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            // The field name is playBusyBonk, while the key and the strings say
                            // "busy bonk tone". Match on the field name when searching the
                            // profile.
                            param = configuration.headsetSoundProfile.playBusyBonk
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playBusyBonkToneHeadset", this, R.string.play_busy_bonk_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_busy_bonk_tone_label, this, R.string.play_busy_bonk_tone_desc)
                                G(configuration.headsetSoundProfile.playBusyBonk.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            param = configuration.headsetSoundProfile.playChannelSounds
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playChannelSoundsHeadset", this, R.string.play_channel_sounds)
                                HashUtil.setTitleAndSummary(this, R.string.play_channel_sounds_label, this, R.string.play_channel_sounds_desc)
                                G(configuration.headsetSoundProfile.playChannelSounds.use)
                            }
                        }
                    }

                    addSetting { setting ->
                        setting.run {
                            // The key "playChannelInterruptTone" has no "Headset" suffix, unlike
                            // the other keys in this group.
                            param = configuration.headsetSoundProfile.playInterruptTone
                            preference = SwitchPreference(context, null).apply {
                                HashUtil.setKeyAndTitle(this, "playChannelInterruptTone", this, R.string.play_channel_interrupt_tone)
                                HashUtil.setTitleAndSummary(this, R.string.play_channel_interrupt_tone_desc, this, R.string.play_channel_interrupt_tone_label)
                                G(configuration.headsetSoundProfile.playInterruptTone.use)
                            }
                        }
                    }
                }
            }
        }
    }
}
