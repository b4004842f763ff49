/*
 * Concrete SummaryCardBinding that forwards its five views to the parent unchanged and tracks only
 * a dirty flag. invalidateAll sets the flag to 1 before requesting a rebind, and executeBindings
 * clears it. With no variables or observed fields, nothing else is written.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryCardBindingImpl extends SummaryCardBinding
{
    /**
     * Holds five id-to-slot pairs, from labelColumn at 1 to detail at 5. A mapBindings array built
     * from this table needs six entries, because slot 0 is not in the table.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.labelColumn, 1);
        SummaryCardBindingImpl.VIEW_IDS.put(R.id.mainRow, 2);
        SummaryCardBindingImpl.VIEW_IDS.put(R.id.visitPages, 3);
        SummaryCardBindingImpl.VIEW_IDS.put(R.id.visitMedia, 4);
        SummaryCardBindingImpl.VIEW_IDS.put(R.id.detail, 5);
    }
    
    public SummaryCardBindingImpl(final Object o, final View view, final ConstraintLayout constraintLayout, final ImageView imageView, final TextView textView, final TextView textView2, final TextView textView3) {
        super(o, view, constraintLayout, imageView, textView, textView2, textView3);
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables are declared, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
