/*
 * Concrete check box row binding that locates its views in the inflated tree. The public
 * constructor runs mapBindings over root with viewIds into a six-slot array, and the private one
 * casts the slots into the superclass fields. With no variables or observable fields, the binding
 * cycle only sets and clears a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.milalia.eptt.android.R;

public final class CheckBoxRowItemBinding extends CheckBoxRowBinding {

    /**
     * View ids map to slots 1 through 5, and slot 0 is the root, so the array has 6 entries.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.group_member_list_item_1de, 1);
        viewIds.put(R.id.group_member_list_item_437, 2);
        viewIds.put(R.id.group_member_list_item_427, 3);
        viewIds.put(R.id.group_member_list_item_43f, 4);
        viewIds.put(R.id.group_member_list_item_bd, 5);
    }

    public CheckBoxRowItemBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIds));
    }

    private CheckBoxRowItemBinding(View root, Object[] bindings) {
        // Slot 5 becomes the check box, slot 1 the icon, slot 3 the primary text and slot 2 the
        // secondary text; slot 4 has no field.
        super(null, root, ((MaterialCheckBox) bindings[5]), ((ImageView) bindings[1]), ((TextView) bindings[3]), ((TextView) bindings[2]));
        // views without a field are only type-checked
        TextView extraText = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
