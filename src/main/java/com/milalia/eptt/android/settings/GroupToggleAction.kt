package com.milalia.eptt.android.settings

import app.prefscreen.Group2

// set passed in group's open state based on current state of it
internal class GroupToggleAction(private val fragment: SettingsFragment) : (Group2) -> Unit {
    /**
     * Flips the group's current open state, so repeated calls alternate between open and closed.
     */
    override fun invoke(group: Group2) {
        val openTarget = !group.open
        fragment.openGroup(group, openTarget)
    }
}
