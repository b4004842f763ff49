/*
 * Keeps a dirty flag as its only state. invalidateAll sets it to 1 and asks ViewDataBinding to
 * schedule a rebind, executeBindings clears it to 0 when the rebind runs, and hasPendingBindings
 * reports whether it is nonzero. With no variables and no observed fields, a rebind writes nothing
 * to the inherited views.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBindingAltImpl extends FormBinding
{
    /**
     * Pairs each layout view id with a slot number from 1 to 12 and leaves slot 0 out of the
     * table, so an array mapped from it by mapBindings needs at least 13 entries. The entries
     * match FormBindingImpl's exactly.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * The constructor leaves it at its default of 0, so a new instance reports no pending bindings
     * until invalidateAll runs.
     */
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.coordinator, 1);
        FormBindingAltImpl.VIEW_IDS.put(R.id.bodyText, 2);
        FormBindingAltImpl.VIEW_IDS.put(R.id.scrollTop, 3);
        FormBindingAltImpl.VIEW_IDS.put(R.id.bulletHeader, 4);
        FormBindingAltImpl.VIEW_IDS.put(R.id.extrasColumn, 5);
        FormBindingAltImpl.VIEW_IDS.put(R.id.additionalInfo, 6);
        FormBindingAltImpl.VIEW_IDS.put(R.id.additionalAppended, 7);
        FormBindingAltImpl.VIEW_IDS.put(R.id.bullets, 8);
        FormBindingAltImpl.VIEW_IDS.put(R.id.bullet3, 9);
        FormBindingAltImpl.VIEW_IDS.put(R.id.credits, 10);
        FormBindingAltImpl.VIEW_IDS.put(R.id.actionButton, 11);
        FormBindingAltImpl.VIEW_IDS.put(R.id.fab, 12);
    }
    
    public FormBindingAltImpl(final Object o, final View view, final TextInputEditText textInputEditText, final TextView textView, final FloatingActionButton floatingActionButton, final CoordinatorLayout coordinatorLayout, final TextView textView2, final ImageView imageView, final TextView textView3, final ImageView imageView2, final Button button, final LinearLayout linearLayout, final ScrollView scrollView, final TextView textView4) {
        super(o, view, textInputEditText, textView, floatingActionButton, coordinatorLayout, textView2, imageView, textView3, imageView2, button, linearLayout, scrollView, textView4);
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
        // Runs after the monitor is released, so the rebind is never scheduled while this object's
        // lock is held.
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
