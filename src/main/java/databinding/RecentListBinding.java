/*
 * Binds the recents layout, which has no layout variables, so the binding only tracks whether a
 * rebind is pending. inflate creates the view, the public constructor maps its views into two
 * slots, and the private one keeps the list, tags the root and invalidates; executeBindings then
 * just clears the pending flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.R;

/**
 * Binding of the recent calls screen (recents_list_frag): a ConstraintLayout root (slot 0)
 * holding the recent calls list (slot 1), as the recents fragments read it.
 */
public final class RecentListBinding extends ViewDataBinding {

    /**
     * Maps view ids to binding slots: the list is slot 1, and the root fills slot 0 without an
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView_325, 1);
    }

    public final RecyclerView rvRecentList;

    /**
     * All bits set at start, so the binding counts as pending until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public RecentListBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private RecentListBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.rvRecentList = (RecyclerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached and added afterwards only when asked and a parent
        // exists, so a null root never gets a view added.
        View view = inflater.inflate(R.layout.recents_list_frag, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new RecentListBinding(view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: both the initial -1 and the 1 set by
            // invalidateAll do, and only executeBindings brings it to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
