package app.chat

import com.milalia.eptt.android.common.BaseCallHistEntry

/**
 * One row of the recent call list: the call history entry, its position in the list and whether
 * the row is selected.
 */
data class RecentListItem(
    @JvmField var selected: Boolean = false,
    @JvmField val entry: BaseCallHistEntry,
    @JvmField val position: Int,
)
