/*
 * Binds an export dialog panel of three buttons, a progress bar and six text views under a
 * constraint-layout root, and passes them to the dialog base type. Construction maps the tree,
 * passes the views in the base constructor's order, clears the root tag, stores itself on the root
 * and schedules a first rebind. It binds no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ButtonPanelBinding extends DialogBaseBinding {

    /**
     * Ten ids take slots 1 to 10. Slot 0 is the root, which is why the array size below is 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.export_cancel_button, 1);
        sViewsWithIds.put(R.id.txtExportText, 2);
        sViewsWithIds.put(R.id.export_start_date_button, 3);
        sViewsWithIds.put(R.id.txtStartDateText, 4);
        sViewsWithIds.put(R.id.export_end_button, 5);
        sViewsWithIds.put(R.id.txtEndDateText, 6);
        sViewsWithIds.put(R.id.exportProgressBar, 7);
        sViewsWithIds.put(R.id.dpad_export_msg_button, 8);
        sViewsWithIds.put(R.id.export_ok_button, 9);
        sViewsWithIds.put(R.id.btnExportNow, 10);
    }

    public long dirtyFlags = -1L;

    public ButtonPanelBinding(View root) {
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ButtonPanelBinding(View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slots 9, 8 and 10 are the
        // buttons, 7 is the progress bar, then 5, 6, 1, 2, 3 and 4 are text views. A view of
        // another type at a slot throws ClassCastException here.
        super(null, root, (Button) bindings[9], (Button) bindings[8], (Button) bindings[10], (ProgressBar) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
