package com.milalia.eptt.android.settings

import prefscreen.Group

// set passed in group's open state based on current state of it
internal class GroupToggleAction(private val fragment: SettingsFragment) : (Group) -> Unit {
    /**
     * Flips the group's current open state, so repeated calls alternate between open and closed.
     */
    override fun invoke(group: Group) {
        val openTarget = !group.open
        fragment.openGroup(group, openTarget)
    }
}
