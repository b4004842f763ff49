/*
 * Runs the same flag-only binding logic as FormBindingImpl over the same twelve inherited views,
 * but with a larger id table that adds scroll, bullet and action-row views. invalidateAll sets the
 * flag to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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

public final class FormBindingWithExtras extends FormBinding
{
    /**
     * Maps seventeen ids to slots 1 through 17, so a mapBindings array needs 18 entries. Compared
     * with FormBindingImpl's table, bulletHeader is gone and scrollBottom, bullet1, bullet2,
     * bullet4, bullet5 and actionRow are added, which moves bullet3 from slot 9 to 11 and fab from
     * 12 to 17.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at 0. In this class, invalidateAll makes it nonzero and executeBindings clears it,
     * both under the instance lock.
     */
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.coordinator, 1);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bodyText, 2);
        FormBindingWithExtras.VIEW_IDS.put(R.id.scrollTop, 3);
        FormBindingWithExtras.VIEW_IDS.put(R.id.scrollBottom, 4);
        FormBindingWithExtras.VIEW_IDS.put(R.id.extrasColumn, 5);
        FormBindingWithExtras.VIEW_IDS.put(R.id.additionalInfo, 6);
        FormBindingWithExtras.VIEW_IDS.put(R.id.additionalAppended, 7);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullets, 8);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullet1, 9);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullet2, 10);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullet3, 11);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullet4, 12);
        FormBindingWithExtras.VIEW_IDS.put(R.id.bullet5, 13);
        FormBindingWithExtras.VIEW_IDS.put(R.id.actionRow, 14);
        FormBindingWithExtras.VIEW_IDS.put(R.id.credits, 15);
        FormBindingWithExtras.VIEW_IDS.put(R.id.actionButton, 16);
        FormBindingWithExtras.VIEW_IDS.put(R.id.fab, 17);
    }
    
    public FormBindingWithExtras(final Object o, final View view, final TextInputEditText textInputEditText, final TextView textView, final FloatingActionButton floatingActionButton, final CoordinatorLayout coordinatorLayout, final TextView textView2, final ImageView imageView, final TextView textView3, final ImageView imageView2, final Button button, final LinearLayout linearLayout, final ScrollView scrollView, final TextView textView4) {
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
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so every field change is reported as not requiring a
        // rebind.
        return false;
    }
}
