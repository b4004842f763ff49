/*
 * Watches scrolling of the message thread list in MessageComposeFragment and drives paging and the
 * jump-to-bottom state through that fragment's fields. On each scroll it records whether the list
 * is at the bottom. On a downward move of more than 10 pixels, it measures the list and asks the
 * fragment to load more messages once the last items come within 10 positions of view. An upward
 * scroll that reaches the top refreshes earlier messages when loadPrevEnabled is off, and when
 * scrolling stops, a pending jump-to-bottom flag is cleared.
 */
package app.ui.handlers;

import app.text.Checks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messaging.model.UnOpenedMessage;

import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.jcommon.Debugger;

public final class MessageListScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Item count seen when the last load was detected as finished; a larger count reopens loading.
     */
    public int previousTotalCount;
    public int firstVisibleItemPosition;
    public int visibleItemCount;
    public int totalItemCount;
    public final MessageComposeFragment fragment;

    public MessageListScrollListener(MessageComposeFragment messageComposeFragment) {
        this.fragment = messageComposeFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        Checks.checkNotNullParameter("recyclerView", rv);
        // 0 is RecyclerView.SCROLL_STATE_IDLE. Both branches below clear showJumpToBottom and zero
        // the unopened-message counter, whether or not the user is at the bottom.
        if (newState == 0) {
            MessageComposeFragment messageComposeFragment = this.fragment;
            if (messageComposeFragment.showJumpToBottom && messageComposeFragment.userAtBottom) {
                messageComposeFragment.showJumpToBottom = false;
                UnOpenedMessage unOpenedMessage = messageComposeFragment.pendingMessagingData;
                if (unOpenedMessage != null) {
                    unOpenedMessage.newMessCount = 0;
                }
            } else if (messageComposeFragment.showJumpToBottom && !messageComposeFragment.userAtBottom) {
                messageComposeFragment.showJumpToBottom = false;
                UnOpenedMessage unOpenedMessage2 = messageComposeFragment.pendingMessagingData;
                if (unOpenedMessage2 != null) {
                    unOpenedMessage2.newMessCount = 0;
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        Checks.checkNotNullParameter("rv", rv);
        // canScrollVertically(1) is false when no more content lies below, that is, when the list
        // is at its bottom.
        boolean atBottom = !rv.canScrollVertically(1);
        MessageComposeFragment messageComposeFragment = this.fragment;
        messageComposeFragment.userAtBottom = atBottom;
        View messageList = messageComposeFragment.messageList;
        if (messageList == null) {
            Checks.throwUninitialized("messageList");
            throw null;
        }
        messageList.canScrollVertically(-1);
        // Only downward moves of more than 10 pixels are measured, so moves of 1 to 10 pixels
        // never start a load.
        if (dy > 10) {
            this.visibleItemCount = rv.getChildCount();
            MessageComposeFragment messageComposeFragment2 = this.fragment;
            RecyclerView.LayoutManager layoutManager = messageComposeFragment2.threadLayoutManager;
            if (layoutManager == null) {
                Checks.throwUninitialized("messagesLayoutManager");
                throw null;
            }
            this.totalItemCount = layoutManager.getItemCount();
            MessageComposeFragment messageComposeFragment3 = this.fragment;
            LinearLayoutManager linearLayoutManager = messageComposeFragment3.threadLayoutManager;
            if (linearLayoutManager == null) {
                Checks.throwUninitialized("messagesLayoutManager");
                throw null;
            }
            this.firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean canLoadMore = false;
            // While messagingLoaded is true, loading stays blocked. Once the item count grows past
            // previousTotalCount, new items have arrived, so the flag is reset and the new count
            // is recorded, which allows the next load.
            if (messageComposeFragment3.messagingLoaded) {
                int totalCount = this.totalItemCount;
                if (totalCount > this.previousTotalCount) {
                    messageComposeFragment3.messagingLoaded = false;
                    this.previousTotalCount = totalCount;
                }
            }
            // For example, with 50 items, 8 visible and the first visible at 35, the check is 42
            // <= 45, so more messages are loaded; with the first visible at 30, the check 42 <= 40
            // fails.
            if (!messageComposeFragment3.messagingLoaded && this.totalItemCount - this.visibleItemCount <= this.firstVisibleItemPosition + 10) {
                canLoadMore = true;
            }
            if (canLoadMore) {
                Debugger.i("MCF", "onScrolled canLoadMore = " + canLoadMore);
                messageComposeFragment3.loadMoreMessages(false);
            }
            StringBuilder sb = new StringBuilder("onScrolled : vertical scroll in progress loadingNewMess=");
            sb.append(messageComposeFragment3.messagingLoaded);
            sb.append(" totalMessCount=");
            sb.append(this.totalItemCount);
            sb.append(" visibleMessCount=");
            sb.append(this.visibleItemCount);
            sb.append(" firstVisibleItemPos=");
            sb.append(this.firstVisibleItemPosition);
            sb.append(" visibleThreshold=10 rightBoundary=");
            sb.append(this.totalItemCount - this.visibleItemCount);
            sb.append(" leftBoundary=");
            sb.append(this.firstVisibleItemPosition + 10);
            sb.append(" userAtBottom=");
            sb.append(messageComposeFragment3.userAtBottom);
            sb.append(" canLoadMore=");
            sb.append(canLoadMore);
            Debugger.i("MCF", sb.toString());
        } else if (dy < 0 && !messageComposeFragment.getUiTunables().loadPrevEnabled && !rv.canScrollVertically(-1)) {
            Debugger.i("MCF", "onScrolled : loading prev messages from db");
            this.fragment.refreshListener.onRefresh();
        }
        // Runs after every scroll event, whichever branch was taken.
        this.fragment.updateScrollToBottomVisibility();
    }
}
