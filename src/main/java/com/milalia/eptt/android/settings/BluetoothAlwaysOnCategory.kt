/*
 * Wraps BluetoothAlwaysOnSetting in its own PreferenceCategory, whose title comes from
 * preference_categories_title rather than a Bluetooth-specific string.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class BluetoothAlwaysOnCategory(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.preference_categories_title)
        }

        // The category holds only this one setting, passing the shared context and configuration
        // through.
        category.addSetting(BluetoothAlwaysOnSetting(context, configuration))
    }
}
