/*
 * Forwards RecyclerView adapter change events to one of several screens, picking by the int kind
 * given at construction which branch runs and which type target is cast to. Kind 0 refreshes a
 * CallCollector on every kind of change, kind 1 rebuilds a TabPagerAdapter's item ids on a full
 * change, and kinds 2 to 6 restore a remembered focus or scroll position when items are inserted.
 * The kind must match the target's type, or the first callback that casts it throws
 * ClassCastException.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.list.TabPagerAdapter;

import app.ui.binding.AbstractRecyclerBinding;

import app.ui.binding.RefreshListBaseBinding;

import app.messaging.model.UnOpenedMessage;

import kotlin.Unit;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.jcommon.Debugger;

import dpad.contacts.DpadContactListAdapter;

import app.text.NullChecks;

public final class ChannelAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    /**
     * Held strongly for as long as the observer stays registered, and cast anew in each callback.
     */
    public final Object target;

    public ChannelAdapterDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int kind2 = this.kind;
        Object obj = this.target;
        switch (kind2) {
            case 0:
                ((CallCollector) obj).refresh();
                return;
            case 1:
                TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) obj;
                // A full change may reorder or replace every item, so the cached id list is
                // rebuilt from scratch; no other event changes it for kind 1.
                tabPagerAdapter.itemIds = tabPagerAdapter.generateItemIds();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (this.kind) {
            case 0:
                ((CallCollector) this.target).refresh();
                return;
            default:
                // For other kinds this goes through notifyTarget, which also acts only for kind 0,
                // so range changes are ignored for them.
                notifyTarget();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        int kind2 = this.kind;
        // Stays null unless the kind 6 branch found pending message data; it keeps the last-seen
        // jump from running in the same call.
        Unit handled = null;
        Object obj = this.target;
        switch (kind2) {
            case 0:
                ((CallCollector) obj).refresh();
                return;
            case 2: {
                DpadChannelsFragment fragment = (DpadChannelsFragment) obj;
                // -1 means no remembered position; the focusRestored flag limits the restore to
                // the first insert that sees one.
                if (fragment.getListFocusUseCase().focusedPosition != -1 && !fragment.focusRestored) {
                    fragment.restoreFocus(fragment.getListFocusUseCase().focusedPosition);
                    fragment.focusRestored = true;
                }
                return;
            }
            case 3: {
                DpadContactFragment fragment = (DpadContactFragment) obj;
                // The remembered item id is mapped to its current position, since the item may sit
                // elsewhere in the freshly inserted list.
                if (fragment.getListFocusUseCase().focusedItemId != -1 && !fragment.focusRestored) {
                    RefreshListBaseBinding binding = fragment.getBinding();
                    DpadContactListAdapter viewAdapter = fragment.viewAdapter;
                    if (viewAdapter == null) {
                        NullChecks.throwUninitialized("viewAdapter");
                        // throw null raises NullPointerException, so the method never goes on with
                        // a null adapter.
                        throw null;
                    }
                    int position = viewAdapter.positionOf(fragment.getListFocusUseCase().focusedItemId);
                    binding.recyclerView.scrollToPosition(position);
                    fragment.focusRestored = true;
                }
                return;
            }
            case 4: {
                DpadMessageListFragment fragment = (DpadMessageListFragment) obj;
                // Any id above -1 counts as remembered; indexOfId maps it to the row to scroll to.
                if (fragment.getMessageListAdapter().lastFocusedId > -1L && !fragment.focusRestored) {
                    AbstractRecyclerBinding binding = fragment.getMessageBinding();
                    int position = fragment.getMessageListAdapter().indexOfId(fragment.getMessageListAdapter().lastFocusedId);
                    binding.recyclerList.scrollToPosition(position);
                    fragment.focusRestored = true;
                }
                return;
            }
            case 5: {
                DpadRecentFragment fragment = (DpadRecentFragment) obj;
                if (fragment.getListFocusUseCase().focusedEntryId > -1L && fragment.getListFocusUseCase().focusedEntryId == -1L) {
                    Debugger.v("DRF",
                            "onItemRangeInserted: positionStart=" + positionStart + ",itemCount=" + itemCount
                            + " -> scrollToFocusedEntry");
                    fragment.scrollToFocusedEntry();
                }
                return;
            }
            case 6: {
                MessageComposeFragment fragment = (MessageComposeFragment) obj;
                UnOpenedMessage pending = fragment.pendingMessagingData;
                if (pending != null) {
                    int count = pending.newMessCount;
                    // With at least one new message: if no scroll is pending, jump to the first
                    // new one; otherwise if the user is not at the bottom, only the jump button's
                    // visibility is updated; otherwise scroll to the last message, hide the button
                    // and zero the count. Example: count 3, scroll pending, user scrolled up, so
                    // only the visibility update runs.
                    if (count >= 1 && !fragment.getScrollPending()) {
                        fragment.scrollToMessage(pending.firstNewMessId);
                        fragment.updateScrollToBottomVisibility();
                    } else if (count >= 1 && !fragment.userAtBottom) {
                        fragment.updateScrollToBottomVisibility();
                    } else if (count >= 1 && fragment.userAtBottom) {
                        fragment.scrollToMessage(pending.lastMessageId);
                        fragment.showJumpToBottom = false;
                        UnOpenedMessage current = fragment.pendingMessagingData;
                        if (current != null) {
                            // With the count at 0, later inserts match none of the three branches,
                            // so the scroll is not repeated.
                            current.newMessCount = 0;
                        }
                    }
                    // Set whenever pending data exists, even with a count of 0, so the last-seen
                    // jump below is skipped.
                    handled = Unit.INSTANCE;
                }
                // Without pending new messages, jump once to the last seen message
                if (handled == null && fragment.lastSeenMessageId != -1L && !fragment.getScrollPending() && fragment.pendingMessagingData == null) {
                    Debugger.i("MCF", " takeUserToLastSeen : taking user to last seen pos");
                    long lastSeenId = fragment.lastSeenMessageId;
                    int position = fragment.getThreadAdapter().indexOfMessage(lastSeenId);
                    // A position of 0 or less is not scrolled to, yet the id is still cleared
                    // below.
                    if (position > 0) {
                        fragment.postScrollToPosition(position);
                    }
                    fragment.lastSeenMessageId = -1L;
                    // Clearing the id and marking a scroll pending make this jump happen at most
                    // once, and also turn off the first-new-message branch above on later inserts.
                    fragment.setScrollPending(true);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // Only kind 0 reacts to removals; the same holds for moves below.
        switch (this.kind) {
            case 0:
                ((CallCollector) this.target).refresh();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch (this.kind) {
            case 0:
                ((CallCollector) this.target).refresh();
                return;
            default:
                return;
        }
    }

    /**
     * Public entry for the same refresh as the callbacks; it does nothing for kinds other than 0.
     */
    public final void notifyTarget() {
        switch (this.kind) {
            case 0:
                ((CallCollector) this.target).refresh();
                return;
            default:
                return;
        }
    }
}
