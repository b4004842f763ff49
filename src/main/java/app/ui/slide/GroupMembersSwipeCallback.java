/*
 * Handles left swipes on the group members list. The swiped row is restored, and the pager swaps
 * in another page chosen by two feature flags in ConfigurationUseCase.
 */
package app.ui.slide;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.network.ConfigurationUseCase;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.managers.FragmentTypeEnum;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.jcommon.Debugger;



public final class GroupMembersSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public final ViewPagerManager vpm;
    public final ConfigurationUseCase commonUseCase;
    public GroupMembersSwipeCallback(@NonNull ViewPagerManager vpm, @NonNull ConfigurationUseCase commonUseCase) {
        super(0, 4); // swipe left only
        this.vpm = vpm;
        this.commonUseCase = commonUseCase;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder,
                     @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * The row refresh runs for every direction, before the direction check. It reaches the adapter
     * through the item view's parent, which must be a RecyclerView.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Put the swiped row back in place; swiping never removes a member.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) viewHolder.itemView.getParent()).getAdapter();
        int position = viewHolder.getAdapterPosition();
        // A holder without a position gets no refresh, but the navigation below still runs.
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
        if (direction == 4) {
            Debugger.i("GMLSCB", " user swiped to the left ");
            // Example: feature 11 on and 23 off puts GROUP_MEMBERS_FRAGMENT at screen 1. With 23
            // on, CHANNEL_LIST_FRAGMENT is picked instead.
            int screenPos = commonUseCase.isFeatureEnabled(11) ? 1 : 0;
            FragmentTypeEnum fragmentType = commonUseCase.isFeatureEnabled(23) ? FragmentTypeEnum.CHANNEL_LIST_FRAGMENT
                    : FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT;
            app.incall.ViewPagerManager.swapFragment(vpm, screenPos, fragmentType);
        }
    }
}
