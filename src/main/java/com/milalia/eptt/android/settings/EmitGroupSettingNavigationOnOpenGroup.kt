/*
 * Suspends while emitting a group-setting navigation event to the fragment's event flow.
 */
package com.milalia.eptt.android.settings

internal suspend fun emitGroupSettingNavigationOnOpenGroup(fragment: SettingsFragment) {
    fragment.settingsFragmentEvents.flow.emit(SettingsFragmentEvents.Event.GroupSettingNavigation)
}
