/*
 * Builds the general settings screen entry and attaches CallSettingsCategory, LockSettingsCategory
 * and PttSettingsCategory to it, each sharing this group's context and configuration.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.android.R
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import android.content.Context
import keystore.text
import app.prefscreen.ScreenBuilder
import com.milalia.eptt.core.common.Configuration

class GeneralGroup(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val configuration: Configuration
) : (ScreenBuilder) -> Unit {
    override fun invoke(builder: ScreenBuilder) = with(builder) {
        preference = Preference(context).apply {
            key = "general"
            title = text(R.string.general_settings_title)
            icon = ContextCompat.getDrawable(context, R.drawable.title_ic_general_settings_24px)
        }
        addCategory(CallSettingsCategory(context, configuration))
        // LockSettingsCategory and PttSettingsCategory also take the fragment, while
        // CallSettingsCategory does not.
        addCategory(LockSettingsCategory(context, fragment, configuration))
        addCategory(PttSettingsCategory(context, fragment, configuration))
        // Unit makes invoke return Unit, whatever addCategory returns.
        Unit
    }
}
