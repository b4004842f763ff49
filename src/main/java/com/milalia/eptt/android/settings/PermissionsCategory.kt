/*
 * Builds the permissions category, titled with the same string as the single entry it holds;
 * PermissionsSetting receives only the fragment, with no configuration.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import android.content.Context
import androidx.preference.PreferenceCategory
import keystore.getString
import app.prefscreen.CategoryBuilder

class PermissionsCategory(
    private val context: Context,
    private val fragment: SettingsFragment
) : (CategoryBuilder) -> Unit {

    override fun invoke(category: CategoryBuilder) {

        category.preference = PreferenceCategory(context).apply {
            title = getString(R.string.pref_categ_permissions_standard_title)
        }

        category.addSetting(PermissionsSetting(context, fragment))
    }
}
