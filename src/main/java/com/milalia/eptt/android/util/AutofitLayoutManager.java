package com.milalia.eptt.android.util;

import androidx.recyclerview.widget.RecyclerView;

import app.text.Checks;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose span count comes from the available size divided by columnWidth.
 */
public final class AutofitLayoutManager extends GridLayoutManager {
    /**
     * 48 dp turned into pixels with the system display metrics. For example, at a density of 2.0
     * this gives 96 px.
     */
    public static final int DEFAULT_COLUMN_WIDTH = (int) TypedValue.applyDimension(1, 48.0f, Resources.getSystem().getDisplayMetrics());
    public int columnWidth;
    public boolean needsSpanRecalc;

    public AutofitLayoutManager(int spanCount, int orientation, boolean reverseLayout) {
        // GridLayoutManager does not use its Context argument.
        super(null, spanCount, orientation, reverseLayout);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int spanCount;
        Checks.checkParameter("state", state);
        // Derive the span count from the free space and the column width
        if (this.needsSpanRecalc && this.columnWidth > 0) {
            // In vertical orientation the width less its horizontal padding is used; otherwise the
            // height less its vertical padding.
            if (getOrientation() == 1) {
                spanCount = (getWidth() - getPaddingRight()) - getPaddingLeft();
            } else {
                spanCount = (getHeight() - getPaddingTop()) - getPaddingBottom();
            }
            // Never below one column. For example, 500 px free with 96 px columns gives 5 spans.
            setSpanCount(Math.max(1, spanCount / this.columnWidth));
            this.needsSpanRecalc = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    /** Sets the column width in pixels; the span count is recomputed at the next layout. */
    public final void setColumnWidth(int newColumnWidth) {
        if (newColumnWidth > 0 && newColumnWidth != this.columnWidth) {
            this.columnWidth = newColumnWidth;
            this.needsSpanRecalc = true;
        }
    }
}
