/*
 * A vertical, non-reversed linear layout manager. It turns smoothScrollToPosition into an animated
 * scroll driven by a default LinearSmoothScroller, and it switches off predictive item animations.
 */
package com.milalia.eptt.android.util.view;

import androidx.recyclerview.widget.LinearSmoothScroller;

import app.text.Checks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller() {
        // LinearLayoutManager does not use its Context argument.
        super(null, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView run only simple item animations, without the
        // pre-layout pass that predictive animations need.
        return false;
    }

    // Starts a smooth scroller aimed at the requested position.
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Checks.checkNotNull("recyclerView", recyclerView);
        Checks.checkNotNull("state", state);
        // The scroller takes its context from the RecyclerView, since the constructor handed null
        // to the superclass.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        // startSmoothScroll stops any smooth scroll still running before this one begins, so rapid
        // calls end at the latest target.
        startSmoothScroll(smoothScroller);
    }
}
