package com.milalia.eptt.android.util.view;

import recycler.BaseSmoothScroller;
import recycler.ListSmoothScroller;
import recycler.ScrollState;

import app.text.Checks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical, non-reversed linear layout whose programmatic scrolls animate rather than jump.
 */
public final class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller() {
        super(LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Always returns false, whatever the layout state.
     */
    @Override
    public final boolean D0() {
        return false;
    }

    // Starts a smooth scroller aimed at the requested position.
    @Override
    public final void B0(RecyclerView recyclerView, ScrollState state, int position) {
        Checks.checkNotNull("recyclerView", recyclerView);
        Checks.checkNotNull("state", state);
        // A new scroller is built per request because a smooth scroller targets one position and
        // cannot be restarted.
        BaseSmoothScroller smoothScroller = new ListSmoothScroller(this, recyclerView.getContext(), 3);
        // The target must be set before the scroller is started, or it has no position to run to.
        smoothScroller.targetPosition = position;
        C0(smoothScroller);
    }
}
