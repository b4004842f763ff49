package util

import com.milalia.eptt.core.common.GroupList

/** View checks shared by the list menus. */
object ViewStateHelper {

    /** A surveillance group is restricted: its members are neither alerted nor removed from its member screen. */
    @JvmStatic
    fun isRestricted(entry: GroupList.Entry?): Boolean =
        entry != null && entry.groupType == GroupList.GroupType.SURVEILLANCE
}
