/*
 * Concrete binding over ViewHolderBaseBinding that forwards a single view unchanged, keeps one
 * dirty bit and binds no variables or fields; its constructor neither tags the root nor calls
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.milalia.eptt.android.R;

public final class SingleViewBinding extends ViewHolderBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_seen_view_444, 1);
    }

    public SingleViewBinding(Object bindingComponent, View root, View view) {
        super(bindingComponent, root, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag starts at 0, so hasPendingBindings is false until this runs.
                mDirtyFlags = 0x1L;
        }
        // The scheduled rebind only clears the bit, because executeBindings binds nothing.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            // Reset so that hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
