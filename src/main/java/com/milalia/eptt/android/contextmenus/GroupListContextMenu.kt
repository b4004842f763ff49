/*
 * Builds the long-press menu for one group in the group list as a lambda that returns a menu tree
 * from root. Each context_menu block sets an item id and title and computes whether that item is
 * enabled. Every condition starts with !displayOnly, so displayOnly disables all items. The other
 * conditions combine feature and setting checks on CommonUseCase, flags on the entry, ownership
 * compared with the current username, and the id of the current default group.
 */
package com.milalia.eptt.android.contextmenus

import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.core.common.GroupList
import menudsl.root
import menudsl.context_menu
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.isGroupHidingBlocked

val groupListContextMenu = { common: CommonUseCase,
                                entry: GroupList.Entry,
                                defaultCallee: DefaultCalleeUseCase,
                                displayOnly: Boolean ->
    root {
        context_menu {
            itemId = R.id.send_group_message
            titleResId = R.string.messages
            enabled = !displayOnly && common.isMessagingEnabled() && entry.rxMessages
        }
        context_menu {
            itemId = R.id.show_on_map
            titleResId = R.string.show_on_map
            enabled = !displayOnly && common.isLocationEnabled() && entry.hasLocation
        }
        context_menu {
            enabled = !displayOnly &&
                    common.isFeatureEnabled(22) &&
                    entry.blockable
            itemId = R.id.block_calls
            // One item id serves both actions: a blocked entry shows the unblock title, any other
            // entry the block title.
            titleResId = if (entry.blocked) R.string.unblock_calls else R.string.block_calls
        }
        context_menu {
            itemId = R.id.remove_group
            titleResId = R.string.remove_group
            // Remove is offered only when the current user is not the owner, while Delete below
            // requires the opposite equality, so the two never both pass the ownership check.
            enabled = !displayOnly &&
                    common.isFeatureEnabled(4) &&
                    entry.editorOption &&
                    entry.owner != common.getUsername()
        }
        context_menu {
            itemId = R.id.hide_group
            titleResId = R.string.hide_group
            // When getDefaultGroup returns null, the safe call yields null, so hiding is blocked
            // by this check only if entry.id is also null.
            enabled = !displayOnly &&
                    common.isFeatureEnabled(4) &&
                    entry.visibilityOption &&
                    !common.isGroupHidingBlocked() &&
                    DefaultCalleeUseCase.getDefaultGroup()?.id != entry.id
        }
        context_menu {
            itemId = R.id.delete_group
            titleResId = R.string.delete_group
            enabled = !displayOnly &&
                    common.isFeatureEnabled(4) &&
                    entry.owner == common.getUsername()
        }
        context_menu {
            itemId = R.id.set_default_callee
            titleResId = R.string.set_default_callee
            // Set and Remove default callee use opposite id comparisons, so for a given entry at
            // most one of them is enabled.
            enabled = !displayOnly &&
                    isDefaultCalleeShown(common) &&
                    DefaultCalleeUseCase.getDefaultGroup()?.id != entry.id
        }
        context_menu {
            itemId = R.id.remove_default_callee
            titleResId = R.string.remove_default_callee
            enabled = !displayOnly &&
                    isDefaultCalleeShown(common) &&
                    DefaultCalleeUseCase.getDefaultGroup()?.id == entry.id
        }
    }
}
