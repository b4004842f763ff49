/*
 * Builds the alerts category, a PreferenceCategory titled from preference_alerts_title that holds
 * the missed-call endless alert switch.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class AlertsCategory(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.preference_alerts_title)
        }

        // The same context and configuration are handed on, so the switch reads the configuration
        // this category was built with.
        category.addSetting(MissedCallEndlessAlertSetting(context, configuration))
    }
}
