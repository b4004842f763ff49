/*
 * Keeps a TabLayout in step with a pager's scrolling, remembering the current and previous scroll
 * states to decide how the indicator and selection update.
 */
package app.tabs;

import viewpager.PageChangeCallbackBase;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends PageChangeCallbackBase {
    /**
     * Weak, so the listener never keeps the layout alive; each callback does nothing once it is
     * gone.
     */
    public final WeakReference layoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int i7) {
        // The previous state is kept so a settling phase can be told apart by whether it came from
        // dragging (1) or from idle (0).
        this.previousScrollState = this.scrollState;
        this.scrollState = i7;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.S = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int i7, float f2, int i8) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            // The third flag is false only when settling after a state other than dragging; the
            // fourth is false only when settling straight from idle, as after a programmatic page
            // change.
            tabLayout.setScrollPosition(i7, f2, this.scrollState != 2 || this.previousScrollState == 1, this.scrollState != 2 || this.previousScrollState != 0, false);
        }
    }

    @Override
    public final void onPageSelected(int i7) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i7 && i7 < tabLayout.getTabCount()) {
            int i8 = this.scrollState;
            boolean z = true;
            // The selection is passed true when the pager is idle (0), or settling (2) straight
            // from idle, and false otherwise.
            if (!(i8 == 0 || (i8 == 2 && this.previousScrollState == 0))) {
                z = false;
            }
            // A negative index gives null instead of a lookup.
            tabLayout.selectTab(i7 >= 0 && i7 < tabLayout.getTabCount() ? (CallPlaybackViewModel) tabLayout.b.get(i7) : null, z);
        }
    }
}
