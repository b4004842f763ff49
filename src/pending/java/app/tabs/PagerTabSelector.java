/*
 * Moves the ViewPager2 to the page at the view model's position, animating or jumping as the flag
 * fixed at construction says.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerTabSelector implements TabSelectionCallback {
    public final ViewPager2 pager;
    public final boolean smoothScroll;

    public PagerTabSelector(ViewPager2 viewPager2, boolean z) {
        this.pager = viewPager2;
        this.smoothScroll = z;
    }

    public final void selectTab(CallPlaybackViewModel callPlaybackViewModel) {
        this.pager.setCurrentItem(callPlaybackViewModel.position, this.smoothScroll);
    }
}
