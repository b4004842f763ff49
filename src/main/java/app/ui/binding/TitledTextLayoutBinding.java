/*
 * Concrete binding for a layout with a linear root, a title text and a body text. It maps three
 * slots but passes only the title to AbstractSingleTextBinding. A one-bit dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class TitledTextLayoutBinding extends AbstractSingleTextBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.titletextview, 1);
        viewIdToIndex.put(R.id.textview, 2);
    }

    /**
     * -1 reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public TitledTextLayoutBinding(View root) {
        // 3 slots: the root, titletextview at 1 and textview at 2.
        this(root, mapBindings(null, root, 3, null, viewIdToIndex ));
    }

    private TitledTextLayoutBinding(View root, Object[] bindings) {
        // The base class's textView field receives slot 1, the title view, not the view with the
        // id textview.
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
            // Clearing under the lock keeps this consistent with hasPendingBindings.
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
        // Schedules executeBindings for later rather than running it now.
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
