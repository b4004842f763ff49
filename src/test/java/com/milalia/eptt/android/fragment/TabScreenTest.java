package com.milalia.eptt.android.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.channel.list.TabPagerAdapter;
import app.incall.FragmentHolder;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.managers.FragmentTypeEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The touch main screen: a registered device resumes to the tabs, whose pager finds each tab's page by position. */
@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {
    @Test
    public void registeredDeviceResumesToTabsWhosePagesFollowTheirTabIds() {
        PttActivity activity = Robolectric.buildActivity(PttActivity.class).setup().get();
        activity.resumeAppropriateFragment();
        shadowOf(Looper.getMainLooper()).idle();
        TabFragment tabs = (TabFragment) activity.getSupportFragmentManager().findFragmentByTag("tabs");
        assertNotNull(tabs);

        // Contacts, groups and recents (tab ids 0, 1, 4) without messages or map: recents is the third page.
        TabPagerAdapter pages = tabs.getViewPagerAdapter();
        pages.fragments.put(0, new FragmentHolder(FragmentTypeEnum.CONTACT_LIST_FRAGMENT));
        pages.fragments.put(1, new FragmentHolder(FragmentTypeEnum.GROUP_LIST_FRAGMENT));
        pages.fragments.put(4, new FragmentHolder(FragmentTypeEnum.RECENT_LIST_FRAGMENT));
        assertTrue(pages.createFragment(2) instanceof RecentsListFragment);
    }
}
