/*
 * Reports the selected group and the other participants of the handler's selected record to
 * onGroupsUpdated. Both are read from the handler when the action runs.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.GroupListListener
import com.milalia.eptt.android.common.DefaultCallHistEntry

internal class ContextSelectedGroupsUpdated(private val handler: RecentsMenuHandler) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        // A record that is not a DefaultCallHistEntry is passed on as null.
        val others = handler.collectOtherParticipants(handler.contactListUseCase, handler.selectedRecord as? DefaultCallHistEntry) // may be null
        listener.onGroupsUpdated(others, handler.selectedGroup)
    }
}
