/*
 * Deletes the handler's selected history record through the listener. The record is read when the
 * action runs, and nothing happens when none is selected.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.GroupListListener
import com.milalia.eptt.android.di.base.BaseRecentListFragment

internal class ContextSelectedDeleteHistory(private val handler: RecentsMenuHandler) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        // The listener must be a BaseRecentListFragment, or the cast throws.
        handler.selectedRecord?.let {
            (listener as BaseRecentListFragment).deleteHistoryItem(it)
        }
    }
}
