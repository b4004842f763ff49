package app.ui.slide;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.chat.ChatChannelItem;
import app.channel.list.ChannelListAdapter;
import app.network.CallUseCase;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.managers.FragmentTypeEnum;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;



/**
 * Decides which channel rows may be swiped left and what a swipe does. getMovementFlags allows a
 * swipe only for rows that fit the current call state from CallUseCase. onSwiped re-checks the
 * same conditions before handleSwipeAction opens the call view or the group members page through
 * the pager. Each swipe on a found item also reports its call to ChannelListUseCase and, when a
 * listener is set, to the fragment. The two public fields are set after construction; while
 * channelAdapter is null, no row can be swiped.
 */
public final class ChannelListSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private static final String TAG = "CHLSWCB";

    /**
     * While null, getMovementFlags returns 0 and onSwiped does nothing.
     */
    public ChannelListAdapter channelAdapter;
    /**
     * Cast to ChannelListFragment where used, so it must be one.
     */
    public ChannelSwipeListener channelListener; // Callback to the Fragment
    public final ViewPagerManager vpm;
    public final CallUseCase callManagerUseCase;
    public final ChannelListUseCase channelListUseCase;

    public ChannelListSwipeCallback(@NonNull ViewPagerManager vpm, @NonNull CallUseCase callManagerUseCase, @NonNull ChannelListUseCase channelListUseCase) {
        super(0, 4); // swipe left only
        this.vpm = vpm;
        this.callManagerUseCase = callManagerUseCase;
        this.channelListUseCase = channelListUseCase;
    }

    /**
     * Returns the superclass flags, which allow the left swipe, when the row qualifies; otherwise
     * it returns 0, which disables swiping for that row. Branch order matters: a connected call is
     * checked first, then an emergency call, and the idle rule applies only when neither holds.
     * Example: with no call at all, a regular entry in a large group gets 0, while the same entry
     * in a small group can be swiped.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int pos = viewHolder.getAdapterPosition();
        ChatChannelItem item = null;
        if (channelAdapter != null) {
            item = channelAdapter.getItem(pos);
        }
        Debugger.s(TAG, "getMovementFlags pos=" + pos + " channel=" + (item != null ? item.getName() : null));
        if (item != null) {
            // These values only feed the log below; the branches query the item and call state
            // again.
            boolean isGroup = item.isRegularEntry();
            boolean isActive = item.isCurrentCall();
            boolean initiatedEmergencyActive = callManagerUseCase.hasConnectedCall();
            Boolean channelInitiated = item.call != null ? Boolean.valueOf(item.call.isDuplex()) : null;
            boolean emergency = callManagerUseCase.isEmergencyCallActive();
            Boolean channelEmergency = item.call != null ? Boolean.valueOf(item.call.isRecording()) : null;
            GroupList.Entry entry = item.entry;
            // entry is read without a null check, so any item reaching here must carry an entry.
            boolean largeGroup = entry.largeGroup;
            Debugger.i(TAG, "getMovementFlags group=" + isGroup +
                    ",active=" + isActive +
                    ",initiatedEmergencyActive=" + initiatedEmergencyActive +
                    ",channelInitiated=" + channelInitiated +
                    ",emergency=" + emergency +
                    ",channelEmergency=" + channelEmergency +
                    ",largeGroup=" + largeGroup);
            // With a connected call, only rows whose own call is duplex, or regular entries that
            // are not the current call, may be swiped.
            if (callManagerUseCase.hasConnectedCall()) {
                if ((item.call != null && item.call.isDuplex())
                        || (item.isRegularEntry() && !item.isCurrentCall())) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
            } else if (callManagerUseCase.isEmergencyCallActive()) {
                // During an emergency call, the row's call must report isRecording instead of
                // isDuplex; regular entries that are not the current call still pass.
                if ((item.call != null && item.call.isRecording())
                        || (item.isRegularEntry() && !item.isCurrentCall())) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
            } else {
                // Idle state: the current channel entry may be swiped, and so may any regular
                // entry whose group is not large.
                if (item.isChannelEntry() && item.isCurrentCall()) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
                if (item.isRegularEntry() && !entry.largeGroup) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
            }
        }
        // A null adapter, a position with no item, or no matching branch all end here.
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder,
                     @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Acts only on left swipes, the 4 passed to the constructor. For a found item, onSwipedCall is
     * first called with its call, which may be null, and then onSwipeRight. After the log, the
     * same call-state filter as in getMovementFlags decides whether handleSwipeAction runs. That
     * method calls onSwipeRight a second time.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int pos = viewHolder.getAdapterPosition();
        if (direction == 4) {
            if (channelAdapter != null) {
                ChatChannelItem item = channelAdapter.getItem(pos);

                if (item != null) {
                    EmergencyCall activeCall = item.call;
                    channelListUseCase.onSwipedCall(activeCall);
                    if (channelListener != null) {
                        ((ChannelListFragment)channelListener).onSwipeRight(item);
                    }
                }

                String name = null;
                Boolean isActive = null;
                Boolean isGroupChannel = null;
                if (item != null && item.entry != null) {
                    name = item.entry.name;
                }
                if (item != null) {
                    isActive = item.isCurrentCall();
                }
                if (item != null) {
                    isGroupChannel = item.isRegularEntry();
                }
                Debugger.s(TAG, "onSwiped channel=" + name +
                        " isActive=" + isActive +
                        " isGroupChannel= " + isGroupChannel +
                        " ");

                // Mirrors the filter in getMovementFlags; in the idle branch every item is passed
                // on because getMovementFlags already restricted what can be swiped.
                if (item != null) {
                    // Call state is read again at swipe time, so if it changed after
                    // getMovementFlags ran, a row that was swipeable can be skipped here.
                    if (callManagerUseCase.hasConnectedCall()) {
                        if ((item.call != null && item.call.isDuplex())
                                || (item.isRegularEntry() && item.isCurrentCall() == false)) {
                            handleSwipeAction(item);
                        }
                    } else if (callManagerUseCase.isEmergencyCallActive()) {
                        if ((item.call != null && item.call.isRecording())
                                || (item.isRegularEntry() && item.isCurrentCall() == false)) {
                            handleSwipeAction(item);
                        }
                    } else {
                        handleSwipeAction(item);
                    }
                }
            }
        }
    }

    /**
     * Example: with feature 11 off, GROUP_MEMBERS_FRAGMENT is swapped into pager position 0; with
     * it on, into position 1.
     */
    public void navigateToFragment(FragmentTypeEnum fragmentType) {
        Debugger.i(TAG, "navToFragment " + fragmentType.name());
        Debugger.i("VPM", "adjustGroupMemberScreenPos");
        // Screen position depends on feature 11.
        app.incall.ViewPagerManager.swapFragment(vpm, vpm.userConfig.isFeatureEnabled(11) ? 1 : 0, fragmentType);
    }

    /**
     * The current call is tested before the regular-entry case, so a regular entry that is also
     * the current call opens the call view, not the member screen. Items that are neither only log
     * a warning.
     */
    public void handleSwipeAction(ChatChannelItem item) {
        if (channelListener != null) {
            ((ChannelListFragment)channelListener).onSwipeRight(item);
        }
        if (item.isCurrentCall()) {
            Debugger.i(TAG, "swipe into channel screen");
            navigateToFragment(FragmentTypeEnum.CALL_VIEW_FRAGMENT);

        } else if (item.isRegularEntry()) {
            Debugger.i(TAG, "swipe into member screen");
            navigateToFragment(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT);
        }
        else {
            Debugger.w(TAG, "onSwiped Skip swiped channel");
        }
    }
}
