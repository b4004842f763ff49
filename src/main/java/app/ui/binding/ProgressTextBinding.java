/*
 * Pairs five view ids with slot numbers and forwards a progress bar, a ConstraintLayout and four
 * text views to ProgressStatsBinding. invalidateAll marks dirtyFlags and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ProgressTextBinding extends ProgressStatsBinding {
    /**
     * Five ids take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Begins at 0, since the constructor does not set it, so no rebind is pending until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textView4, 1);
        sViewsWithIds.put(R.id.textView3_3ff, 2);
        sViewsWithIds.put(R.id.textView_3e5, 3);
        sViewsWithIds.put(R.id.textView2_3fe, 4);
        sViewsWithIds.put(R.id.progressBar_a6, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is already 1 when the rebind is requested.
        requestRebind();
    }

    public ProgressTextBinding(Object obj, View view, ProgressBar progressBar, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // All four TextViews share a type, so their order here alone decides which base field each
        // one fills.
        super(obj, view, progressBar, constraintLayout, textView, textView2, textView3, textView4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
