/*
 * Binds a list screen rooted at a CoordinatorLayout and passes four of its looked-up views to
 * ListScreenBinding. The public constructor asks mapBindings for six slots: the root at 0 and the
 * five ids in viewIdToIndex at 1 to 5. The private constructor casts the entries out by index. The
 * dirty flag starts at -1, so the binding reports pending work until executeBindings sets it to 0.
 */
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
import com.milalia.eptt.android.R;

public final class ListContentBinding extends ListScreenBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.appBar, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.titleView, 3);
        viewIdToIndex.put(R.id.add_contact_to_group_fragment_3d1, 4);
        viewIdToIndex.put(R.id.list, 5);
    }

    public long dirtyFlags = -1L;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ListContentBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private ListContentBinding(View root, Object[] bindings) {
        // Slots 1, 5, 2 and 3 line up with the base order of appBar, list, toolbar and titleView.
        super(null, root
            , (AppBarLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[4];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        // A cast exception here means the layout root is not a CoordinatorLayout.
        rootView.setTag(null);

        setRootTag(root);
        // setRootTag takes the root before invalidateAll marks the binding dirty.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that the variable id is not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
}
