/*
 * Abstract holder for a SwipeRefreshLayout and a RecyclerView. The constructor takes root, list,
 * refresh and then bindingComponent, and passes 0 so no local fields are observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerHostBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final SwipeRefreshLayout refresh;
    public final RecyclerView list;

    public SwipeRecyclerHostBinding(View root
            , RecyclerView list
            , SwipeRefreshLayout refresh
            , Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.refresh = refresh;
        this.list = list;
    }

}
