/*
 * Holds one call history entry fixed at construction and hands it to the listener's
 * onGroupsChanged each time it is invoked.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.GroupListListener
import com.milalia.eptt.android.common.BaseCallHistEntry

internal class ContextSelectedGroupsChanged(private val item: BaseCallHistEntry) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        listener.onGroupsChanged(item)
    }
}
