/*
 * Lets group list rows be swiped left and turns a swipe into navigation. getMovementFlags enables
 * the swipe only for a group at a valid position that is not a large group. onSwiped looks the
 * group up again and publishes it as the selected group in the fragment's shared view model. It
 * then closes search and hides the clear-search menu item. Finally it either opens the in-call
 * screen, when GroupPolicy reports a channel selector, or swaps the group members page into the
 * pager.
 */
package app.ui.slide;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.calls.ui.SharedFragmentViewModel;
import app.chat.ChatGroupItem;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.adapter.GroupListAdapter;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.managers.FragmentTypeEnum;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import app.incall.CwTabNavigationIn;


import policy.GroupPolicy;

public final class GroupListSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private static final String TAG = "GLSWL";

    /**
     * While null, no row can be swiped and onSwiped does nothing.
     */
    public GroupListAdapter groupAdapter;
    /**
     * Cast to GroupListFragment in onSwiped, so it must be one.
     */
    public GroupSwipeListener groupListener; // Callback to the Fragment
    /**
     * onSwiped also casts this to the other imported ViewPagerManager type to read userConfig, so
     * the instance must be of both types.
     */
    public final app.incall.ViewPagerManager vpm;
    public final CwTabNavigationIn inCallNav;

    public GroupListSwipeCallback(@NonNull app.incall.ViewPagerManager vpm, @NonNull CwTabNavigationIn inCallNav) {
        super(0, 4); // swipe left only
        this.vpm = vpm;
        this.inCallNav = inCallNav;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int pos = viewHolder.getAdapterPosition();
        GroupList.Entry group = null;
        // Only positions in [0, size) are read; -1 or an index past the end leaves group null.
        if (groupAdapter != null && pos >= 0) {
            if (pos < groupAdapter.getItems().size()) {
                group = groupAdapter.getItems().get(pos).entry;
            }
        }
        String name = group != null ? group.name : null;
        Boolean largeGroup = group != null ? Boolean.valueOf(group.largeGroup) : null;
        Debugger.s(TAG, "getMovementFlags pos=" + pos + " group=" + name + " largeGroup=" + largeGroup);
        // Example: a group with largeGroup true, or no group found, returns 0, so the row cannot
        // be swiped.
        return group != null && !group.largeGroup ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder,
                     @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int pos = viewHolder.getAdapterPosition();
        if (direction == 4) {
            if (groupAdapter != null) {
                GroupList.Entry group = null;
                // The position is re-read at swipe time and bounds-checked again before the list
                // is indexed.
                if (pos>=0 && pos < groupAdapter.getItems().size()) {
                    group = groupAdapter.getItems().get(pos).entry;
                }
                String name = null;
                if (group != null) {
                    name = group.name;
                    if (groupListener != null) {
                        GroupListFragment fragment = (GroupListFragment) groupListener;
                        SharedFragmentViewModel vm = fragment.activityViewModel;
                        // The selected group is set before the navigation below, so the shared
                        // view model holds it when the screen changes.
                        vm.getSelectedGroup().setValue(group);
                        fragment.setSearchActive(false);
                        MenuItem item = fragment.getClearSearchItem();
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
                Debugger.s(TAG, "onSwiped group=" + name);

                if (group != null) {
                    // If a channel selector is available, go to the in-call screen with false,
                    // true. Otherwise put the group members page at screen 1 when feature 11 is
                    // on, else at screen 0.
                    if (GroupPolicy.isChannelSelectorAvailable(group)) {
                        inCallNav.navToInCallScreenFromIncomingCall(false, true);
                    } else {
                        ViewPagerManager manager = (ViewPagerManager) vpm;
                        Debugger.i("VPM", "adjustGroupMemberScreenPos");
                        app.incall.ViewPagerManager.swapFragment(vpm, manager.userConfig.isFeatureEnabled(11) ? 1 : 0,
                                FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT);
                    }
                }
            }
        }
    }
}
