/*
 * Concrete binding with one dirty bit and no variables or observed fields; its constructor
 * forwards views that are already resolved and neither tags the root nor marks itself dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class IconTextBinding extends IconTextBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_1da, 1);
        sViewsWithIds.put(R.id.label, 2);
    }

    public IconTextBinding(Object bindingComponent, View root, ConstraintLayout container, ImageView icon,
            TextView label) {
        super(bindingComponent, root, container, icon, label);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is used; the flag starts at 0 until invalidateAll runs.
                mDirtyFlags = 0x1L;
        }
        // The scheduled rebind only resets the flag, because executeBindings binds nothing.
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
            // Back to 0, so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables; false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is ever requested.
        return false;
    }
}
