/*
 * Builds the context menu for a member of a group as a lambda taking the member, the common use
 * case and the group entry. The current user's id and name are read from the configuration before
 * the items are built. Both items are disabled when ViewStateHelper reports the group as
 * restricted.
 */
package com.milalia.eptt.android.contextmenus

import com.milalia.eptt.android.R
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.jcommon.lists.ListHelper
import menudsl.root
import menudsl.context_menu
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import util.ViewStateHelper

val memberList_context_menu = { memberEntry: GroupMemberList.Entry, cuc: CommonUseCase, entry: GroupList.Entry ->
    root {
        // A missing configuration gives userId -1 and a null username.
        val userId = cuc.getConfiguration()?.userId ?: -1
        val username = cuc.getConfiguration()?.username
        context_menu {
            itemId = R.id.menu_alert_call
            titleResId = R.string.alert_call
            // Alert call is disabled when ListHelper.isSameUser matches the member to the current
            // user.
            enabled = (memberEntry != null && !ListHelper.isSameUser(memberEntry.userId, memberEntry.username, userId, username)
                    || memberEntry == null) && !ViewStateHelper.isRestricted(entry)
        }
        context_menu {
            itemId = R.id.remove_contact
            titleResId = R.string.remove_from_group
            // Because && binds tighter than ||, removal needs isFeatureEnabled(4) and either an
            // owner match (ignoring case) on an entry with visibilityOption, or groupType 0.
            enabled = cuc.isFeatureEnabled(4) &&
                    (entry.visibilityOption &&
                            entry.owner.equals(username, ignoreCase = true) ||
                    entry.groupType == 0) &&
                    !ViewStateHelper.isRestricted(entry)
        }
    }
}
