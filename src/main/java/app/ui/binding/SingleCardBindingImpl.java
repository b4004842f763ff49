/*
 * Builds its binding from an already inflated view. mapBindings collects the root and subtitle
 * views into a two-slot array, the slot-0 layout's tag is cleared, and the binding is attached to
 * the view. invalidateAll then queues the first rebind, after which only the dirty flag changes.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SingleCardBindingImpl extends OverlayBinding
{
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.subtitle, 1);
    }
    
    public SingleCardBindingImpl(final View view) {
        super(null, view, 0);
        // Sets every bit; invalidateAll at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1L;
        // Index 0 is read as the root ConstraintLayout. Index 1 holds the view whose id VIEW_IDS
        // maps to 1, which is R.id.subtitle. A root of any other type throws ClassCastException.
        final Object[] array = mapBindings(null, view, 2, null, SingleCardBindingImpl.VIEW_IDS);
        final TextView textView = (TextView)array[1];
        final ConstraintLayout constraintLayout = (ConstraintLayout)array[0];
        constraintLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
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
        return false;
    }
}
