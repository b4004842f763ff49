/*
 * Shows the no-policy-active toast through the recents fragment's activity, and only when the
 * fragment has both a context and an activity.
 */
package com.milalia.eptt.android.contextmenus.handler

import menu.MenuFragmentListener
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToastIfStarted

/**
 * Being stateless, one shared instance serves every dispatch. A listener that is not a
 * BaseRecentListFragment makes the cast throw a ClassCastException.
 */
internal object ContextSelectedShowToast : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        (listener as BaseRecentListFragment).let { frg ->
            frg.context?.let {
                frg.activity?.let { a -> showToastIfStarted(a, frg.getString(R.string.no_policy_active), 0) }
            }
        }
    }
}
