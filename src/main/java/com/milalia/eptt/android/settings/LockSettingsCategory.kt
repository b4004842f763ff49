/*
 * Builds the lock settings section: a titled category holding an allowed-orientation list and a
 * split-screen slider lock switch. Both settings are hidden when the fragment's UI tunables report
 * the orientation as locked or forced. The switch depends on the list, because it is enabled only
 * while the stored orientation value is the one paired with the landscape-only label.
 */
package com.milalia.eptt.android.settings

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.milalia.eptt.core.common.Configuration
import app.prefscreen.CategoryBuilder
import com.milalia.eptt.android.R
import keystore.getString
import keystore.setupEntries
import keystore.setupKeyAndTitle
import keystore.setupSummaries

internal class LockSettingsCategory(private val context: Context,
                                    private val fragment: SettingsFragment,
                                    private val configuration: Configuration
) : (CategoryBuilder) -> Unit {
    override fun invoke(builder: CategoryBuilder) {
        builder.preference = PreferenceCategory(context, null).also { it.setTitle(it.getString(R.string.lock)) }

        builder.addSetting { with(it) {
            // The setting is shown only when neither flag is set; if either one is true, it is
            // hidden.
            show = !fragment.uiTunables.orientationLocked && !fragment.uiTunables.orientationForced
            param = configuration.allowedScreenOrientations
            preference = ListPreference(context, null).also {
                it.setKey("allowedScreenOrientation")
                it.setTitle(it.getString(R.string.allowed_screen_orientation))
                it.setSummary(it.getString(R.string.which_screen_orientation_are_allowed))
                // The all label stores 1 and landscape_only stores 2; the switch below compares
                // against 2.
                it.setupEntries(context, configuration.allowedScreenOrientations.use, *arrayOf(
                        R.string.all to 1,
                        R.string.landscape_only to 2
                ))
            }
        } }

        builder.addSetting { with(it) {
            show = !fragment.uiTunables.orientationLocked && !fragment.uiTunables.orientationForced
            param = configuration.lockSplitScreenSlider
            preference = SwitchPreference(context, null).also {
                setupKeyAndTitle(it, "lockSplitScreenSlider", it, R.string.lock_split_screen_slider)
                setupSummaries(it, R.string.if_enabled_slider_is_always_at_the_same_proportions,
                        it, R.string.lock_is_disabled_if_allowed_screen_orientation_includes_any)
                it.setChecked(configuration.lockSplitScreenSlider.use)
                // This is evaluated once, when the preference is built: with
                // allowedScreenOrientations at 1 the switch is disabled, and at 2 it is enabled.
                it.setEnabled(configuration.allowedScreenOrientations.use == 2)
            }
        } }
    }
}
