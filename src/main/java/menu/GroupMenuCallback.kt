package menu

import com.milalia.eptt.core.common.GroupList

/** The group list screen's answers to the group menu: message the group or show it on the map. */
interface GroupMenuCallback {
    fun showChannelList(group: GroupList.Entry)
    fun showOnMap(group: GroupList.Entry)
}
