/*
 * Concrete ItemGridBinding that passes its eight views straight to the parent and keeps only a
 * dirty flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it. With no variables and no observed fields, a rebind changes
 * nothing in the views.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemGridBindingImpl extends ItemGridBinding
{
    /**
     * Holds eight id-to-slot pairs in slots 1 to 8, e.g. row1 to 5 and caption5 to 8. An array
     * filled from this table by mapBindings needs nine slots, because slot 0 is not in the table.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.mainLayout, 1);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.src2, 2);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.caption2, 3);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.src3, 4);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.row1, 5);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.row2, 6);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.caption4, 7);
        ItemGridBindingImpl.VIEW_IDS.put(R.id.caption5, 8);
    }
    
    public ItemGridBindingImpl(final Object o, final View view, final ImageView imageView, final ImageView imageView2, final ImageView imageView3, final ConstraintLayout constraintLayout, final ConstraintLayout constraintLayout2, final TextView textView, final TextView textView2, final TextView textView3) {
        super(o, view, imageView, imageView2, imageView3, constraintLayout, constraintLayout2, textView, textView2, textView3);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent constructor registered zero observable fields, so any change notification
        // reports that no rebind is needed.
        return false;
    }
}
