/*
 * Concrete binding for a layout with a linear root and a single title text view. It maps both
 * views, passes the title text to AbstractSingleTextAltBinding and keeps a one-bit dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class SingleTextTitleBinding extends AbstractSingleTextAltBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.single_title_text, 1);
    }

    /**
     * -1 reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SingleTextTitleBinding(View root) {
        // 2 slots: the root and single_title_text.
        this(root, mapBindings(null, root, 2, null, viewIdToIndex ));
    }

    private SingleTextTitleBinding(View root, Object[] bindings) {
        // Slot 1 is the title text; slot 0, the root, only has its tag cleared.
        super(null, root, (android.widget.TextView) bindings[1]
              );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are updated, so clearing the flag completes the pass.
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
        // Schedules a later executeBindings; it does not bind immediately.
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
