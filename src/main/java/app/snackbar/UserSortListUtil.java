package app.snackbar;

import app.text.Checks;

import app.chat.ChatChannelItem;
import app.util.IterableUtils;
import app.voice.LogHelper;

import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains the user-defined channel order when the channel list changes.
 */
public abstract class UserSortListUtil {

    /**
     * Removes channels from the user's sort list that are no longer present in the main list.
     * This handles deleted channels while preserving the relative order of the rest.
     *
     * @param userSortList Mutable list of channel IDs in the user's preferred order.
     * @param newList      Current list of channel items (used to determine which IDs are still valid).
     */
    public static void handleDeletedChannels(List<Integer> userSortList,
                                              ArrayList<ChatChannelItem> newList) {
        final String TAG = "USU";
        // The size before filtering is kept for the before and after log below.
        int userSortSize = userSortList.size();
        // Presizes the list from the collection's size, or 10 if its size is not known.
        List<Integer> newListItems = new ArrayList<>(IterableUtils.collectionSizeOrDefault(newList, 10));
        for (ChatChannelItem item : newList) {
            newListItems.add(item.entry.id);
        }
        // Removes IDs not found in the new list in place and keeps the order of the rest;
        // duplicates of a kept ID survive.
        userSortList.retainAll(newListItems);
        int newListSize = newList.size();
        int userSortSize2 = userSortList.size();
        Debugger.v(TAG, LogHelper.newBuilderIntPair(
                "handleDeletedChannels newList size=", newListSize,
                " userSortList size ", userSortSize, " -> ")
                .append(userSortSize2)
                .toString());
    }

    /**
     * Inserts a newly added channel into the user sort list at a reasonable position,
     * using the SDK's position as a hint. Falls back to appending at the end if
     * the neighbors cannot be located in the user's list.
     *
     * @param userSortList Mutable list of channel IDs in the user's preferred order.
     * @param newIndexID   The channel ID that was just added.
     * @param plist        The SDK's default channel ID list, used as a positional hint.
     */
    public static void insertNewItem(LinkedList<Integer> plist,
                                     int newIndexID,
                                     LinkedList<Integer> userSortList) {
        final String TAG = "USU";
        try {
            // Get the new index info from the SDK's channel list.
            int sdkItemIndex = plist.indexOf(newIndexID);
            // A new ID at the head of plist gives -1 here, and an ID not found in plist gives -2;
            // both leave the previous neighbor as -1.
            int sdkPreviousIndex = sdkItemIndex - 1;
            // -1 stands for "no neighbor", so a real channel ID of -1 would be treated as missing.
            Integer lastItem = -1;
            if (sdkPreviousIndex > -1 && sdkPreviousIndex < plist.size()) {
                lastItem = plist.get(sdkPreviousIndex);
            }
            Checks.checkNotNull(lastItem);
            int sdkPreviousIndexID = lastItem;
            int sdkNextIndex = sdkItemIndex + 1;
            lastItem = -1;
            // When the new ID is last in plist, the next neighbor stays -1; an ID not found in
            // plist gives index 0, so plist's first element becomes the next neighbor.
            if (sdkNextIndex > -1 && sdkNextIndex < plist.size()) {
                lastItem = plist.get(sdkNextIndex);
            }
            Checks.checkNotNull(lastItem);
            int sdkNextIndexID = lastItem;
            boolean sdkPreviousIndexIsValid = sdkPreviousIndexID != -1;
            boolean sdkNextIndexIsValid = sdkNextIndexID != -1;
            Debugger.v(TAG, "insertNewItem sdkItemIndex=" + sdkItemIndex
                    + " sdkPreviousIndexIsValid=" + sdkPreviousIndexIsValid
                    + " sdkNextIndexIsValid=" + sdkNextIndexIsValid);
            int userSortPreviousIndex = userSortList.indexOf(sdkPreviousIndexID);
            int userSortNextIndex = userSortList.indexOf(sdkNextIndexID);
            Debugger.v(TAG, "insertNewItem userSortNextIndex=" + userSortNextIndex
                    + " userSortPreviousIndex=" + userSortPreviousIndex);
            boolean success = false;
            // The next neighbor is tried first: the new ID goes directly before it. Example: plist
            // [5,7,9], new 7, user list [9,5] gives [7,9,5].
            if (sdkNextIndexIsValid) {
                Debugger.i(TAG, "insertNewItem sdkNext case");
                if (userSortNextIndex != -1) {
                    Debugger.v(TAG, "insertNewItem found sdkNext in user sort list userSortNextIndex=" + userSortNextIndex);
                    try {
                        userSortList.add(userSortNextIndex, newIndexID);
                        success = true;
                    } catch (Exception e) {
                        Debugger.w(TAG, "insertNewItem sdkNext e=" + e.getStackTrace());
                    }
                }
            }
            if (sdkPreviousIndexIsValid && !success) {
                Debugger.v(TAG, "insertNewItem sdkPrev case");
                if (userSortPreviousIndex != -1) {
                    // Otherwise the new ID goes just after the previous neighbor. Example: user
                    // list [5,3] with neighbor 5 gives [5,7,3].
                    int idx = userSortPreviousIndex + 1;
                    Debugger.v(TAG, "insertNewItem found sdkPrev in user sort list userSortPrevIndex="
                            + userSortPreviousIndex + " newIndex=" + idx);
                    try {
                        userSortList.add(idx, newIndexID);
                        // Returns right away, so the append below is skipped; success is not
                        // updated on this path.
                        return;
                    } catch (Exception e) {
                        Debugger.w(TAG, "insertNewItem sdkPrev e=" + e.getStackTrace());
                    }
                }
            }
            // Appended when neither neighbor is found. An ID that is already in the list gains a
            // duplicate entry.
            if (!success) {
                try {
                    Debugger.v(TAG, "insertNewItem worst case catch all. Append to end of list.");
                    userSortList.add(newIndexID);
                } catch (Exception e) {
                    Debugger.w(TAG, "insertNewItem worst case e=" + e.getStackTrace());
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the list may be left unchanged.
            Debugger.e(TAG, "insertNewItem  e=" + e.getStackTrace());
        }
    }
}
