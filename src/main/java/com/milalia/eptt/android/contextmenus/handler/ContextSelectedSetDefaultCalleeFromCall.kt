package com.milalia.eptt.android.contextmenus.handler

import app.util2.CallTypeHelper
import menu.MenuFragmentListener
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment

internal class ContextSelectedSetDefaultCalleeFromCall(private val item: BaseCallHistEntry) : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        // Group id is derived from the call entry by CallTypeHelper rather than read from the
        // entry's own field.
        val id = CallTypeHelper.getGroupId(item)
        (listener as BaseRecentListFragment).setDefaultCalleeContact(id)
    }
}
