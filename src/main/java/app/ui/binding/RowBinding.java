package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.milalia.eptt.android.R;

/**
 * Binds a row layout with one mapped id and no fields: the constructor only clears the root's tag,
 * registers the binding on the root and marks it dirty. One dirty flag is the whole state;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it without setting
 * any view.
 */
public final class RowBinding extends RowBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        // The single id maps to slot 1; it is found by mapBindings but stored in no field.
        sViewsWithIds.put(R.id.about_frag_card_view_device_header_1d, 1);
    }

    public RowBinding(@androidx.annotation.NonNull View root) {
        // Two slots: slot 0 holds the root LinearLayout, slot 1 comes from sViewsWithIds.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private RowBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Runs after the field initializer, replacing -1 with 1; either value makes
        // hasPendingBindings report true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
