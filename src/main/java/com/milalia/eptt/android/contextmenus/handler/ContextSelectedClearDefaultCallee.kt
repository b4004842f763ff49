package com.milalia.eptt.android.contextmenus.handler

import menu.MenuFragmentListener
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.jcommon.Debugger

internal object ContextSelectedClearDefaultCallee : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        // Stateless singleton; the cast means only a recents screen listener can run it.
        with(listener as BaseRecentListFragment) {
            Debugger.i("RLF", "listener setDefaultCalleeNull")
            // Null clears the default callee entirely rather than choosing another one.
            recentListVm.defaultCalleeUseCase.setDefaultCallee(null)
        }
    }
}
