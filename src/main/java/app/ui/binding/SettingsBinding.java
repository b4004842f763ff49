/*
 * Binds a layout from a ten-slot array built only from listed ids. The private constructor passes
 * seven typed slots to the base, type-checks two more, clears the root's layout tag, tags the root
 * and marks the binding dirty. It keeps one dirty bit and has no includes, variables or observed
 * fields, so a rebind only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.milalia.eptt.android.R;

public final class SettingsBinding extends SettingsBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The listed ids take slots 1 to 9 in the order shown; slot 0 holds the root.
        sViewsWithIds.put(R.id.toolbar_ee, 1);
        sViewsWithIds.put(R.id.create_group_frag_91, 2);
        sViewsWithIds.put(R.id.create_group_frag_3ea, 3);
        sViewsWithIds.put(R.id.searchInput, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.radioFirst, 6);
        sViewsWithIds.put(R.id.radioSecond, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public SettingsBinding(View root) {
        // null for includes: this layout has none.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private SettingsBinding(View root, Object[] bindings) {
        // For example, slot 1 becomes toolbar and slots 6 and 7 the two radio buttons, while slots
        // 2 and 3 get no field.
        super(null, root
            , (TextInputEditText) bindings[4], (RadioGroup) bindings[5], (SwipeRefreshLayout) bindings[8]
            , (RecyclerView) bindings[9], (Toolbar) bindings[1], (RadioButton) bindings[6], (RadioButton) bindings[7]
            );
        // views without a field of their own are only type-checked
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[2];
        TextInputLayout inputLayout = (TextInputLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag and invalidateAll run after all casts, so a type mismatch throws before the binding is marked
        // dirty.
        setRootTag(root);
        // The all-ones initializer has already run after the base constructor; this call narrows
        // mDirtyFlags to 0x1, so a new binding is pending.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the base reserves no local fields.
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
    protected final void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables; false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
