/*
 * Wraps DisableSoftPttSetting in a category titled pref_categ_soft_ptt_title, passing the fragment
 * on so the switch can read uiTunables.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class SoftPttCategory(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_categ_soft_ptt_title)
        }

        // The category is built whether or not the switch is shown; only the setting checks
        // uiTunables.enabled.
        category.addSetting(DisableSoftPttSetting(context, fragment, configuration))
    }
}
