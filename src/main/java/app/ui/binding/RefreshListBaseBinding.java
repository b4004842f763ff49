/*
 * Abstract base that holds a recycler view and a swipe-refresh layout as final fields set once by
 * the constructor, which takes the root first and the binding component last and reserves no
 * observable local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        DEFAULT_ID = 0;
    }

    public RefreshListBaseBinding(View _root
        , RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
