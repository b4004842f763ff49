/*
 * Abstract holder for a RecyclerView and a SwipeRefreshLayout. The constructor takes root first
 * and bindingComponent last and stores both views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;

    public SwipeRecyclerBinding(View root
            , RecyclerView list
            , SwipeRefreshLayout refresh
            , Object bindingComponent) {
        // 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        this.list = list;
        this.refresh = refresh;
    }

}
