/*
 * Concrete binding for a layout with a constraint-layout root and a list. It maps two slots, hands
 * the base class only the root and a 0, and keeps a single dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RecyclerLayoutBinding extends OverlayBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.recyclerview, 1);
    }

    /**
     * -1 reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public RecyclerLayoutBinding(View root) {
        // 2 slots: the root at 0 and the list id at 1.
        this(root, mapBindings(null, root, 2, null, viewIdToIndex ));
    }

    private RecyclerLayoutBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag on the root first, then stores this binding on the root so it can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No bindings to apply, so clearing the flag under the lock is all the work.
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
            dirtyFlags = 0x1L;
        }
        // Requests a later rebind; the flag stays 1 until executeBindings runs.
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
