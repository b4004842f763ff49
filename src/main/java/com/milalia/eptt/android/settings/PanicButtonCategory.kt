/*
 * Builds the panic button category: the surveillance call switch followed by its screen brightness
 * slider, both given the fragment so each can hide itself while uiTunables are enabled.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class PanicButtonCategory(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_categ_panic_button_title)
        }

        category.addSetting(EnableSurveillanceCallSetting(context, fragment, configuration))
        // The slider names the preceding switch's key as its dependency.
        category.addSetting(SurveillanceCallBrightnessSetting(context, fragment, configuration))
    }
}
