package listeners

import com.milalia.eptt.core.common.GroupList

/** Tells whether a group is the current default callee. */
interface GroupDefaultCalleeProvider {
    fun isGroupDefaultCallee(group: GroupList.Entry): Boolean
}
