/*
 * Groups the two do-not-disturb switches, silent mode then vibrate mode, under one
 * PreferenceCategory titled pref_activate_dnd_title.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.core.common.Configuration

class DndCategory(
    private val context: Context,
    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_activate_dnd_title)
        }

        // Both switches also require featureKeys[18], so when that entry is false this category
        // can end up with no visible setting.
        category.addSetting(ActivateDndInSilentSetting(context, configuration))

        category.addSetting(ActivateDndInVibrateSetting(context, configuration))
    }
}
