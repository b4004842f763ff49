/*
 * Builds a category titled pref_zband_title that holds one setting, SettingsSetting10_2, which
 * receives the context and configuration.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class SettingsCategory10(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_zband_title)
        }

        // Only this one setting is added, so the category shows no other entries.
        category.addSetting(SettingsSetting10_2(context, configuration))
    }
}
