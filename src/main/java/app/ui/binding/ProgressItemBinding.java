/*
 * Binds a progress item: mapBindings finds views by id into a five-slot array, and the constructor
 * casts three of them into the base fields. One dirty flag tracks pending work; invalidateAll sets
 * it to 1 and requests a rebind, executeBindings clears it, and no variables or field changes are
 * handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ProgressItemBinding extends ProgressBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Slots: logo at 1, subtitleView at 2, progress at 3, progressBar at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public ProgressItemBinding(@androidx.annotation.NonNull View root) {
        // Five slots: slot 0 holds the root ConstraintLayout, slots 1 to 4 come from
        // sViewsWithIds.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private ProgressItemBinding(Object bindingComponent, View root, Object[] bindings) {
        // titleView receives bindings[3], the view with id progress, not one with a title id; slot
        // 1, logo, goes to no field.
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = -1L;
}
