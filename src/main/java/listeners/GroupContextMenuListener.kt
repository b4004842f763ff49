package listeners

import android.view.ContextMenu
import com.milalia.eptt.core.common.GroupList

/** Fills the context menu of a group row in the group list. */
interface GroupContextMenuListener {
    fun populateContextMenu(menu: ContextMenu?, group: GroupList.Entry, hasSearchFilterApplied: Boolean)
}
