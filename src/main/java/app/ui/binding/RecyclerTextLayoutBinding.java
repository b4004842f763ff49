/*
 * Concrete AbstractRecyclerBinding whose views arrive as constructor arguments; it never maps them
 * itself. A one-bit dirty flag drives hasPendingBindings: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextLayoutBinding extends AbstractRecyclerBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slot 0 is the root, so the list takes slot 1 and the info text slot 2.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.recyclerlist, 1);
        viewIdToIndex.put(R.id.infotext, 2);
    }

    /**
     * Starts at 0 because the constructor never calls invalidateAll, so the first bind must come
     * from an explicit invalidateAll.
     */
    public long dirtyFlags;

    public RecyclerTextLayoutBinding(Object bindingComponent, View root, CoordinatorLayout coordinatorRoot
            , RecyclerView recyclerList, TextView textView) {
        // The three views are stored unchanged by the base class.
        super(bindingComponent, root, coordinatorRoot, recyclerList, textView);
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
            // 0x1 is the only flag bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
