/*
 * Concrete binding for a layout with a linear root and one text view. It maps both views but gives
 * AbstractPlainBinding only the root and zero observed fields, so the text view gets no field
 * here. The dirty flag follows the usual set-by-invalidate, clear-by-execute cycle.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class SingleTextLayoutBinding extends AbstractPlainBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.plain_textview, 1);
    }

    /**
     * -1 stays until the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public SingleTextLayoutBinding(View root) {
        // 2 slots: the root at 0 and the text view at 1.
        this(root, mapBindings(null, root, 2, null, viewIdToIndex ));
    }

    private SingleTextLayoutBinding(View root, Object[] bindings) {
        // The 0 is passed on as the local observable field count.
        super(null, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to its root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps this in step with invalidateAll and
            // hasPendingBindings.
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
        // Schedules executeBindings for later rather than calling it now.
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
