package com.milalia.eptt.android.contextmenus.handler

import menu.MenuFragmentListener
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment

internal class ContextSelectedSetDefaultCalleeGroup(private val item: BaseCallHistEntry) : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        // Takes the stored groupId directly, unlike the from-call variant that derives the contact
        // id through CallTypeHelper.
        val id = item.groupId
        (listener as BaseRecentListFragment).setDefaultCalleeGroup(id)
    }
}
