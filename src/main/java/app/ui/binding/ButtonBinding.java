/*
 * Concrete binding for the layout with a title and a button, keeping a single dirty bit and no
 * variables or observed fields. Unlike the mapping constructors of the other concrete bindings
 * here, its constructor takes views that are already resolved and neither tags the root nor calls
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ButtonBinding extends ButtonBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintOne, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    public ButtonBinding(Object bindingComponent, View root, ConstraintLayout constraintOne,
            ConstraintLayout constraintTwo, TextView titleText, Button button) {
        super(bindingComponent, root, constraintOne, constraintTwo, titleText, button);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Callers must call invalidateAll to mark this binding; the flag otherwise starts at 0.
                mDirtyFlags = 0x1L;
        }
        // The scheduled rebind runs executeBindings, which only clears the flag because nothing is
        // bound.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns false on a binding invalidateAll has never marked, because the flag defaults to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings report false again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables and returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
