package com.milalia.eptt.android.contextmenus.handler

import app.util2.CallTypeHelper
import menu.MenuFragmentListener
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment

internal class ContextSelectedSetDefaultCalleeFromCall(private val item: BaseCallHistEntry) : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        // Contact id is derived from the call entry by CallTypeHelper: the other party of the
        // private call.
        val id = CallTypeHelper.getContactId(item)
        (listener as BaseRecentListFragment).setDefaultCalleeContact(id)
    }
}
