/*
 * Binds a coordinator-layout root that holds an app bar and a toolbar, and hands only the toolbar
 * to its base type. The public constructor walks the inflated tree once. The private one casts the
 * found views, tags the root and marks everything dirty. No variables or observable fields are
 * bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class AppBarLayoutBinding extends ToolbarBaseBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
     * toolbar lands at index 2 and the array size below is 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_75, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * All bits are set, so a new binding reports pending work until executeBindings first runs.
     * Reads and writes hold this object's monitor.
     */
    public long dirtyFlags = -1L;

    public AppBarLayoutBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private AppBarLayoutBinding(View root, Object[] bindings) {
        super(null, root, (Toolbar) bindings[2]);
        // The app bar has no field of its own but is still checked for its type.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
