/*
 * Concrete binding over CardBinding whose views arrive already resolved through its constructor
 * rather than from mapBindings. It binds no variables and observes no fields, so its dirty flag is
 * the only state, always read and written under the instance lock. invalidateAll sets the flag and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class CardContentBinding extends CardBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // The five ids take indices 1 to 5, which leaves index 0 for the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.about_frag_card_view_config_body_18d, 1);
        viewIdToIndex.put(R.id.iconTwo, 2);
        viewIdToIndex.put(R.id.labelView, 3);
        viewIdToIndex.put(R.id.iconThree, 4);
        viewIdToIndex.put(R.id.iconOne, 5);
    }

    /**
     * Starts at 0, so it reads clean until invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so running the bindings only clears the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public CardContentBinding(Object bindingComponent, View root, ConstraintLayout container,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, TextView labelView) {
        super(bindingComponent, root, container, iconOne, iconTwo, iconThree, labelView);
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
