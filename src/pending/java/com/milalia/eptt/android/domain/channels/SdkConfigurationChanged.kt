/*
 * If there is a current group list, clears the favorite flag on every favorite GroupList.Entry
 * through setFavorite, then rebuilds the channel list. Without a current list, nothing happens.
 */
package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger

@JvmSynthetic
internal suspend fun ChannelListUseCase.resetFavoritesAndUpdate() {
    groupListUseCase.current()?.let { groupList ->
        with(groupListUseCase) {
            groupList.entries?.filterIsInstance<GroupList.Entry>()?.takeIf { entries ->
                entries.any { it.favorite }
            }?.let { groupEntries ->
                Debugger.i("GLUC", "resetFavorites")
                groupEntries.filter { it.favorite }
                    .forEach { entry ->
                        setFavorite(entry, false)
                    }
            }
        }
        // Runs whether or not any favorites were found, using the same groupList object read at
        // the start.
        updateChannelList(groupList)
    }
}
