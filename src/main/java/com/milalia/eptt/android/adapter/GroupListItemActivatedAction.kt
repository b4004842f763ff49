/*
 * Wraps a group row's activation as a callback action that reports the row's activated state to a
 * GroupListCallback.
 */
package com.milalia.eptt.android.adapter

import com.milalia.eptt.android.adapter.GroupListAdapter.GroupListCallback
import com.milalia.eptt.android.adapter.GroupListViewHolderItem
import com.milalia.eptt.core.common.GroupList

internal class GroupListItemActivatedAction(
    private val item: GroupListViewHolderItem,
    private val entry: GroupList.Entry,
) : (GroupListCallback) -> Unit {
    override fun invoke(callback: GroupListCallback) {
        // Read when the action runs, not when it is built, so the current view state is sent.
        val activated = item.binding.root.isActivated
        callback.onGroupActivated(entry, activated)
        callback.onActivatedChanged(activated)
    }
}
