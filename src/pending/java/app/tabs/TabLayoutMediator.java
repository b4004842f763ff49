/*
 * Links a TabLayout to a ViewPager2. populate starts with tabLayout.f(), then, if an adapter is
 * set, appends one tab per adapter item, decorates each with the icon and content description from
 * tabDataHolder, and selects the tab matching the pager's current page. detach unregisters the
 * adapter observer, removes the tab-selected and page-change listeners, and clears those fields.
 * Both methods work directly on internal fields of TabLayout and ViewPager2, namely P, b, a, d and
 * c.b.
 */
package app.tabs;

import app.recycler.RecyclerAdapter;

import app.incall.TabItem;

import app.voice.LogHelper;

import kotlin.Unit;

import app.text.Checks;

import app.input.CallObserver;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TabLayoutMediator {
    public final ViewPager2 viewPager;

    public PagerTabSelector onTabSelectedListener;

    public final TabLayout tabLayout;

    public final CallObserver tabDataHolder;

    public RecyclerAdapter adapter;

    public boolean attached;

    public ChannelAdapterDataObserver adapterObserver;

    public TabLayoutPageListener onPageChangeCallback;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager2, CallObserver tabDataHolder) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.tabDataHolder = tabDataHolder;
    }

    public void detach() {
        // The adapter observer is unregistered only when an adapter is set, but both listeners are
        // removed either way.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }
        this.tabLayout.P.remove(this.onTabSelectedListener);
        ((List) viewPager.c.b).remove(this.onPageChangeCallback);
        onTabSelectedListener = null;
        onPageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    public void populate() {
        this.tabLayout.f();
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            for (int i2 = 0; i2 < adapterCount; i2++) {
                LayoutTab newTab0 = tabLayout.e();
                // Entries are looked up by the Integer position. The range check compares against
                // the map's size, so keys must run from 0 to size - 1 for every tab to find its
                // item.
                Map tabDataItems = (Map) tabDataHolder.tabDataItems;
                int defaultTabIndex = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkNotNullNamed("$tabDataItems", tabDataItems);
                if (i2 >= 0 && i2 < tabDataItems.size()) {
                    // A position that is in range but missing from the map yields a null tabItem,
                    // which is logged below.
                    final TabItem tabItem = (TabItem) tabDataItems.get(i2);

                    Unit unit = Unit.INSTANCE;
                    Unit kUnit = null;
                    if (tabItem != null) {
                        TabLayout parent = newTab0.parent;
                        if (parent == null) {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        newTab0.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(parent.getContext(), tabItem.iconRes);
                        TabLayout owner = newTab0.parent;
                        // When the layout's D is 1 or its G is 2, i(true) is called on it after
                        // the icon is set.
                        if (owner.D == 1 || owner.G == 2) {
                            owner.i(true);
                        }
                        // update runs after each property change so the tab view shows the icon
                        // and then the description. A tab without a view skips these calls.
                        if (newTab0.view != null) {
                            newTab0.view.update();
                        }
                        newTab0.contentDescription = tabItem.contentDescription;
                        if (newTab0.view != null) {
                            newTab0.view.update();
                        }
                        kUnit = unit;
                    }

                    // kUnit stays null only when no TabItem was found. The tab is still added,
                    // just without an icon or description.
                    if (kUnit == null) {
                        int id = newTab0.id;
                        int pos = newTab0.position;
                        Thread thread = Thread.currentThread();
                        Thread.dumpStack();
                        Debugger.w("TABFRG", "TabLayoutMediator" + " tabDataItems[" + i2 + "] null"
                                + " tab=" + "[id=" + id + " tag=null pos=" + pos + "]" + " thread=" + thread
                                + " stack:" + unit);
                    }
                } else {
                    // An out-of-range position is logged along with the map size and the name of
                    // any item stored under it.
                    int size = tabDataItems.size();
                    TabItem tabItem = (TabItem) tabDataItems.get(i2);
                    String name = null;
                    if (tabItem != null) {
                        name = tabItem.name;
                    }
                    Debugger.w("TABFRG",
                            LogHelper.builderOf("setUpTabLayout invalid tab pos=", i2, " size=", size, " tab=")
                                    .append(name).append(" ").toString());
                }

                // append the tab at the end without selecting it
                ArrayList tabs = tabLayout.b;
                int position = tabs.size();
                // A tab created by a different TabLayout is rejected.
                if (newTab0.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                newTab0.position = position;
                tabs.add(position, newTab0);
                int count = tabs.size();
                int indicatorPosition = -1;
                // Tabs after the new one are renumbered. Because the new tab is appended at the
                // end, this loop never runs, indicatorPosition stays -1, and tabLayout.a is set to
                // -1.
                for (int i = position + 1; i < count; i++) {
                    if (((LayoutTab) tabs.get(i)).position == tabLayout.a) {
                        indicatorPosition = i;
                    }
                    ((LayoutTab) tabs.get(i)).position = i;
                }
                tabLayout.a = indicatorPosition;
                LayoutTabView tabView = newTab0.view;
                // New tabs appear neither selected nor activated.
                tabView.setSelected(false);
                tabView.setActivated(false);
                int viewIndex = newTab0.position;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                // When G is 1 and D is 0, tabs split the width equally (width 0, weight 1);
                // otherwise each tab wraps its content. The height of -1 fills the parent.
                if (tabLayout.G == 1 && tabLayout.D == 0) {
                    params.width = 0;
                    params.weight = 1.0F;
                } else {
                    params.width = -2;
                    params.weight = 0.0F;
                }
                // Inserts the view into strip d at the tab's position, keeping the view order in
                // step with the tabs list.
                tabLayout.d.addView(tabView, viewIndex, params);
            }
            if (adapterCount > 0) {
                final int lastItem = tabLayout.getTabCount() - 1;
                // Clamps the pager page to the last tab; for example, page 5 with 3 tabs selects
                // index 2.
                final int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    LayoutTab tab = null;
                    // A negative index leaves tab null, and that null is passed to g as is.
                    if ((currItem >= 0) && (currItem < tabLayout.getTabCount())) {
                        tab = (LayoutTab) tabLayout.b.get(currItem);
                    }
                    // Selection happens only when the clamped page differs from the currently
                    // selected tab.
                    tabLayout.g(tab, true);
                }
            }
        }
    }
}
