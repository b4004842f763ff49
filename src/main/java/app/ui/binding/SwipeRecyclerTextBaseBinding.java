/*
 * Holds an ImageView, a RecyclerView, a SwipeRefreshLayout and three TextViews as final fields,
 * set once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerTextBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView detailView;

    static {
        // No observable fields, the same 0 passed below.
        LOCAL_FIELD_COUNT = 0;
    }

    public SwipeRecyclerTextBaseBinding(Object obj, View view, ImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        // The three TextView arguments fill titleView, subtitleView and detailView in that order,
        // so swapping arguments swaps which view each field refers to.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
    }
}
