package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the list screen that looks up its views by id.
 */
public final class ListContentBinding extends ListScreenBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131296376, 1);
        viewIdToIndex.put(2131297286, 2);
        viewIdToIndex.put(2131297318, 3);
        viewIdToIndex.put(2131297233, 4);
        viewIdToIndex.put(2131297049, 5);
    }

    /**
     * Starts fully dirty so the first check reports pending work.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void l0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void q0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        t0();
    }

    public ListContentBinding(View root) {
        // The 6 must exceed the highest mapped index, 5.
        this(root, ViewDataBinding.s0(root, 6, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private ListContentBinding(View root, Object[] bindings) {
        // Each cast index must match viewIdToIndex or construction throws ClassCastException.
        super(null, root
            , (AppBarLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );

        // The swipe refresh view is looked up but kept only as a local.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[4];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        rootView.setTag(null);

        v0(root);
        // v0 takes the root before q0 marks the binding dirty.
        q0();
    }

}
