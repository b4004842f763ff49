/*
 * Emits the same group-setting navigation event into the fragment's event flow.
 */
package com.milalia.eptt.android.settings

internal suspend fun emitGroupSettingNavigationOnViewCreated(fragment: SettingsFragment) {
    fragment.settingsFragmentEvents.flow.emit(SettingsFragmentEvents.Event.GroupSettingNavigation)
}
