/*
 * Handles drag-to-reorder in the channel list. On each onMove it swaps the dragged row with the
 * target row in the adapter's item list, then rewrites the view model's user-sort list as the ids
 * of all items in their new order. Both lists are shared state reached through the fragment held
 * in reorderListener, and they are changed before the adapter is told about the move. onSwiped
 * does nothing, so swipes trigger no action.
 */
package app.ui.slide;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.channel.list.ChannelListAdapter;
import app.chat.ChatChannelItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelListReorderCallback extends ItemTouchHelper.SimpleCallback {

    private static final String TAG = "USDCB";

    /**
     * Overwritten on every onMove with the raw adapter positions, including -1 when a holder has
     * none.
     */
    public int fromPosition;
    public int toPosition;

    /**
     * onMove casts this to ChannelListFragment, so any listener set here must be one.
     */
    public ChannelReorderListener reorderListener; // Callback to the Fragment

    /**
     * Passes the drag and swipe direction flags straight to SimpleCallback.
     */
    public ChannelListReorderCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    /**
     * Returns true only when the swap, the user-sort rewrite and the adapter notification all
     * happened. A missing listener or a null user-sort list returns false and changes nothing.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder,
                     @NonNull RecyclerView.ViewHolder target) {
        boolean ret = false;
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when a holder has no adapter position; such a
        // move is rejected.
        boolean valid = fromPosition != -1 && toPosition != -1;
        Debugger.v(TAG, "onMove oldPos=" + fromPosition + " newPos=" + toPosition);
        if (valid) {
            if (reorderListener != null) {
                int oldPos = fromPosition;
                int newPos = toPosition;
                ChannelListFragment fragment = (ChannelListFragment) reorderListener;
                Debugger.v("CHLF", "userSortItemMoved oldPos=" + oldPos + " newPos=" + newPos);
                // getValue is null until the view model has published a list; in that case nothing
                // is moved and false is returned.
                List userSortList = (List) fragment.getChannelListViewModel().userSortLiveData.getValue();
                if (userSortList != null) {
                    Debugger.v("CHLF", "userSortItemMoved channel view model initialized. notify adapter");
                    ChannelListAdapter adapter = fragment.viewAdapter;
                    Debugger.v("CHLA", "notifyUserSortItemMoved oldPos=" + oldPos + " newPos=" + newPos);
                    // This is the adapter's own backing list, so swapping it changes what the
                    // adapter shows.
                    ArrayList channelList = adapter.items;
                    Debugger.v("USU", "swapItems start oldPos=" + oldPos + " newPos=" + newPos
                            + " userSortList.size=" + userSortList.size());
                    boolean swapped = false;
                    // Entries with id -3 are never swapped.
                    if (oldPos > -1 && oldPos < channelList.size() && newPos > -1 && newPos < channelList.size()
                            && ((ChatChannelItem) channelList.get(oldPos)).entry.id != -3
                            && ((ChatChannelItem) channelList.get(newPos)).entry.id != -3) {
                        try {
                            // Exchanges only the two rows and leaves the rows between them in
                            // place. For example, swapping 1 and 3 keeps row 2 where it is.
                            Collections.swap(channelList, oldPos, newPos);
                            // The user-sort list is rebuilt from scratch to mirror the adapter
                            // order. For example, ids [5, 7, 9] become [9, 7, 5] after swapping
                            // positions 0 and 2.
                            userSortList.clear();
                            List<Integer> ids = new ArrayList<>(channelList.size());
                            for (Object channel : channelList) {
                                ids.add(Integer.valueOf(((ChatChannelItem) channel).entry.id));
                            }
                            userSortList.addAll(ids);
                            Debugger.v("USU", "swapItems  success! return true oldPos=" + oldPos + " newPos=" + newPos
                                    + " userSortList.size=" + userSortList.size());
                            swapped = true;
                        } catch (Exception e) {
                            Debugger.e("USU", "swapItems exception return false oldPos=" + oldPos + " newPos=" + newPos
                                    + " userSortList.size=" + userSortList.size());
                        }
                        if (swapped) {
                            // notifyItemMoved animates the row to its new place; onItemsReordered
                            // then runs on the adapter.
                            adapter.notifyItemMoved(oldPos, newPos);
                            adapter.onItemsReordered();
                        }
                    } else {
                        Debugger.v("USU", "swapItems position not valid return false. oldPos=" + oldPos
                                + " newPos=" + newPos + " userSortList.size=" + userSortList.size());
                    }
                    ret = swapped;
                }
            }
        } else {
            Debugger.w(TAG, "onMove invalid target or destination" +
                    " oldPos=" + fromPosition +
                    " newPos=" + toPosition +
                    " return false" );
            ret = false;
        }
        return ret;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
