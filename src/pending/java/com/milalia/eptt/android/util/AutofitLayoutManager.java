package com.milalia.eptt.android.util;

import support.DeviceListTypeCapture;
import support.RecyclerState;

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
        super(spanCount, orientation, reverseLayout);
    }

    @Override
    public final void e0(DeviceListTypeCapture recycler, RecyclerState state) {
        int spanCount;
        Checks.checkParameter("state", state);
        // Derive the span count from the free space and the column width
        if (this.needsSpanRecalc && this.columnWidth > 0) {
            // In vertical orientation the width less its horizontal padding is used; otherwise the
            // height less its vertical padding.
            if (this.p == 1) {
                spanCount = (this.n - H()) - G();
            } else {
                spanCount = (this.o - I()) - F();
            }
            // Never below one column. For example, 500 px free with 96 px columns gives 5 spans.
            s1(Math.max(1, spanCount / this.columnWidth));
            this.needsSpanRecalc = false;
        }
        super.e0(recycler, state);
    }
}
