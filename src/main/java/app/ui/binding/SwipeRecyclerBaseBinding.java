/*
 * Holds a RecyclerView and a SwipeRefreshLayout as final fields, set once by a subclass. The
 * constructor takes the root view first and the extra object last.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SwipeRecyclerBaseBinding(View view, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, Object obj) {
        // Zero local fields, so no observable field is tracked.
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
    }
}
