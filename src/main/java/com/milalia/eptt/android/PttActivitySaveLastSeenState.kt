package com.milalia.eptt.android

import app.prefs.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the last seen view and, for view 8, the id of the selected group.
 */
internal suspend fun PttActivity.saveLastSeenState() = withContext(Dispatchers.IO) {
    val lastSeen = currentView
    // Only view 8 saves a group id; when nothing is selected just the view is saved.
    if (lastSeen == 8) {
        callViewModel.groupsOriginator.selectedGroup?.apply {
            PreferenceHelper.putInt(id, this@saveLastSeenState, "LAST_SEEN_GROUP_ID") // group id
        }
    }
    // The view is saved after the group id in every case.
    PreferenceHelper.putInt(
        lastSeen, this@saveLastSeenState, "LAST_SEEN_VIEW"
    )
}
