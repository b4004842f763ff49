/*
 * Toggles the channel list's sorting menu items when the search action view opens or closes. On
 * expand, all three sort items are hidden. On collapse, the enable-sort item comes back with the
 * visibility given at construction, while the done and reset items stay hidden. Each item may be
 * null and is then skipped.
 */
package app.ui.handlers;

import app.text.Checks;

import android.view.MenuItem;


import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelSearchExpandListener implements MenuItem.OnActionExpandListener {
    public final ChannelListFragment fragment;
    /**
     * Visibility restored to the enable-sort item on collapse; it is fixed at construction, so
     * changing it needs a new listener.
     */
    public final boolean iconVisible;

    public ChannelSearchExpandListener(ChannelListFragment fragment, boolean iconVisible) {
        this.fragment = fragment;
        this.iconVisible = iconVisible;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        Checks.checkParameter("item", menuItem);
        Debugger.i("CHLF", "searchView collapsed: show other icons");
        ChannelListFragment listFragment = fragment;
        MenuItem item = listFragment.enableUserSortMenuItem;
        if (item != null) {
            item.setVisible(this.iconVisible);
        }

        item = listFragment.userSortDoneMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        item = listFragment.userSortResetMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        // Returning true lets the collapse go ahead.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        Checks.checkParameter("item", menuItem);
        Debugger.i("CHLF", "searchView expanded: hide other icons");
        ChannelListFragment listFragment = fragment;
        MenuItem item = listFragment.enableUserSortMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        item = listFragment.userSortDoneMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        item = listFragment.userSortResetMenuItem;
        if (item != null) {
            item.setVisible(false);
        }

        // Returning true lets the expand go ahead.
        return true;
    }
}
