package com.milalia.eptt.android.managers;

import java.util.ArrayList;

import app.incall.DrawerMenu;
import app.incall.MenuItem2;

import com.milalia.eptt.android.R;

import kotlin.jvm.functions.Function1;

/**
 * Builds the drawer's tab items in tab order. An item is shown when its tab is built, and only
 * shown items take a position. Channels and groups share slot 1, so their items read the tab id
 * that refreshFragmentStates recorded. While a call is showing, the recents slot carries the call
 * screen's title and icon.
 */
final class ViewPagerManager$drawerMenus$1 implements Function1<Boolean, DrawerMenu> {
    private final ViewPagerManager manager;

    ViewPagerManager$drawerMenus$1(ViewPagerManager manager) {
        this.manager = manager;
    }

    @Override
    public DrawerMenu invoke(Boolean isInCallShowing) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        int order = 0;
        order = add(items, manager.fragmentMap.containsKey(0), R.id.nav_contacts, R.string.contacts_tab,
                R.drawable.contacts_tab_icon_drawer, order);
        order = add(items, manager.tabIds.containsValue(6), R.id.nav_channels, R.string.channels_tab,
                R.drawable.channels_tab_icon_drawer, order);
        order = add(items, manager.tabIds.containsValue(7), R.id.nav_groups, R.string.groups_tab,
                R.drawable.group_tab_icon_drawer, order);
        order = add(items, manager.fragmentMap.containsKey(2), R.id.nav_messages, R.string.messages_tab,
                R.drawable.messages_tab_icon_drawer, order);
        order = add(items, manager.fragmentMap.containsKey(3), R.id.nav_maps, R.string.map_tab,
                R.drawable.map_tab_icon_drawer, order);
        boolean inCall = Boolean.TRUE.equals(isInCallShowing);
        add(items, manager.fragmentMap.containsKey(4), R.id.nav_recents,
                inCall ? R.string.in_call_screen : R.string.recents_tab,
                inCall ? R.drawable.call_tab_icon : R.drawable.recents_tab_icon_drawer, order);
        return new DrawerMenu(items);
    }

    private static int add(ArrayList<MenuItem2> items, boolean show, int id, int title, int icon, int order) {
        items.add(new MenuItem2(id, title, icon, order, show));
        return show ? order + 1 : order;
    }
}
