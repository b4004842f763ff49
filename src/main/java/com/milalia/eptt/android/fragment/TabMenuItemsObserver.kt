/*
 * Replaces the menu's tab group with one item per emitted MenuItem2, each with its id, position,
 * title and icon, then invalidates the navigation view.
 */
package com.milalia.eptt.android.fragment

import android.view.Menu
import com.milalia.eptt.android.R
import app.incall.MenuItem2

class TabMenuItemsObserver(
    private val menu: Menu,
    private val tabFragment: TabFragment
) : (List<MenuItem2>?) -> Unit {

    override fun invoke(menuItems: List<MenuItem2>?) {
        // Removing the group first keeps repeated emissions from stacking duplicates; a null list
        // throws after this, leaving the group empty.
        menu.removeGroup(R.id.group_tab)

        menuItems!!.forEach { chatItem ->
            menu.add(R.id.group_tab, chatItem.menuId, chatItem.menuPosition, chatItem.menuTitle)
                .setIcon(chatItem.menuIcon)
        }

        tabFragment.tabBinder.navigationView.invalidate()
    }
}
