/*
 * Binding for a layout of two buttons, a progress bar and two text views that finds its own views.
 * mapBindings walks root with viewIds into a six-slot array, and the private constructor passes
 * the cast slots to ButtonBarBinding. The constructor then invalidates, and afterwards the binding
 * cycle only sets and clears a dirty flag.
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

public final class ProgressActionBinding extends ButtonBarBinding {

    /**
     * Ids map to slots 1 through 5, and slot 0 is the root, which gives the six-slot array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.fragment_message_export_436, 1);
        viewIds.put(R.id.fragment_message_export_434, 2);
        viewIds.put(R.id.exportProgressBar, 3);
        viewIds.put(R.id.fragment_message_export_9b, 4);
        viewIds.put(R.id.fragment_message_export_9e, 5);
    }

    public ProgressActionBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIds));
    }

    private ProgressActionBinding(View root, Object[] bindings) {
        // Slots go in as 4 and 5 for the buttons, 3 for exportProgressBar, then 2 and 1 for the
        // text views, in that order.
        super(null, root, ((Button) bindings[4]), ((Button) bindings[5]), ((ProgressBar) bindings[3]), ((TextView) bindings[2]), ((TextView) bindings[1]));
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
