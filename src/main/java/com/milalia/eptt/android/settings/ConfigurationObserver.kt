/*
 * Logs each received configuration under the SF tag, then asks the fragment to refresh its
 * preferences.
 */
package com.milalia.eptt.android.settings

import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger

internal class ConfigurationObserver(private val fragment: SettingsFragment) : (Configuration) -> Unit {
    override fun invoke(cfg: Configuration) {
        Debugger.i("SF", "observeConfiguration cfg=$cfg")
        fragment.updatePreferences()
    }
}
