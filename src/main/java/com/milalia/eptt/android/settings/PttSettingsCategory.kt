/*
 * Builds the PTT button section: a titled category with a clickable entry and a switch. The entry
 * is a plain preference with no value widget, and clicking it hands control to a
 * SettingsClickListener built with the fragment. The switch takes both its checked state and its
 * visibility from its configuration parameter.
 */
package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.milalia.eptt.core.common.Configuration
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.android.R
import keystore.getString
import keystore.setupEntries
import keystore.setupKeyAndTitle
import keystore.setupSummaries

internal class PttSettingsCategory(private val context: Context,
                                   private val fragment: SettingsFragment,
                                   private val configuration: Configuration
) : (CategoryBuilder) -> Unit {
    override fun invoke(builder: CategoryBuilder) {
        builder.preference = PreferenceCategory(context, null).also { it.setTitle(it.getString(R.string.ptt_button)) }

        builder.addSetting { with(it) {
            // The key pttButton does not match the parameter name headsetType, so any lookup by
            // key must use pttButton.
            param = configuration.headsetSoundProfile.headsetType
            preference = Preference(context, null).also {
                it.setKey("pttButton")
                it.setTitle(it.getString(R.string.ptt_button_label))
                it.setSummary(it.getString(R.string.ptt_button_summary))
                it.onPreferenceClickListener = SettingsClickListener(fragment, 0)
            }
        } }

        builder.addSetting { with(it) {
            param = configuration.blockPttStartWhenInBackground
            preference = SwitchPreference(context, null).also {
                setupKeyAndTitle(it, "blockPttStartWhenInBackground", it, R.string.block_ptt_start_in_background)
                setupSummaries(it, R.string.ptt_activates_app_summary, it, R.string.ptt_activates_app_summary_2)
                it.setChecked(configuration.blockPttStartWhenInBackground.use)
                // Unlike the lock settings, visibility here comes from the parameter's show field
                // and is set on the preference itself, not through the setting's show.
                it.setVisible(configuration.blockPttStartWhenInBackground.show)
            }
        } }
    }
}
