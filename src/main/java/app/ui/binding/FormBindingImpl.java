/*
 * Concrete FormBinding that forwards its twelve views to the parent and tracks only whether a
 * rebind is pending. invalidateAll marks the flag 1 and requests a rebind, executeBindings resets
 * it to 0, and hasPendingBindings tests it. Because no variables or observed fields exist,
 * executing bindings changes only the flag.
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

public final class FormBindingImpl extends FormBinding
{
    /**
     * Maps twelve view ids to slots 1 through 12, e.g. bulletHeader to 4 and fab to 12. Because
     * the highest slot is 12, a mapBindings array built from this table needs 13 entries.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.coordinator, 1);
        FormBindingImpl.VIEW_IDS.put(R.id.bodyText, 2);
        FormBindingImpl.VIEW_IDS.put(R.id.scrollTop, 3);
        FormBindingImpl.VIEW_IDS.put(R.id.bulletHeader, 4);
        FormBindingImpl.VIEW_IDS.put(R.id.extrasColumn, 5);
        FormBindingImpl.VIEW_IDS.put(R.id.additionalInfo, 6);
        FormBindingImpl.VIEW_IDS.put(R.id.additionalAppended, 7);
        FormBindingImpl.VIEW_IDS.put(R.id.bullets, 8);
        FormBindingImpl.VIEW_IDS.put(R.id.bullet3, 9);
        FormBindingImpl.VIEW_IDS.put(R.id.credits, 10);
        FormBindingImpl.VIEW_IDS.put(R.id.actionButton, 11);
        FormBindingImpl.VIEW_IDS.put(R.id.fab, 12);
    }
    
    public FormBindingImpl(final Object o, final View view, final TextInputEditText textInputEditText, final TextView textView, final FloatingActionButton floatingActionButton, final CoordinatorLayout coordinatorLayout, final TextView textView2, final ImageView imageView, final TextView textView3, final ImageView imageView2, final Button button, final LinearLayout linearLayout, final ScrollView scrollView, final TextView textView4) {
        super(o, view, textInputEditText, textView, floatingActionButton, coordinatorLayout, textView2, imageView, textView3, imageView2, button, linearLayout, scrollView, textView4);
    }
    
    @Override
    public void executeBindings() {
        // Every access to dirtyFlags in this class takes this object's lock, so a clear here
        // cannot interleave with the set in invalidateAll.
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
        // No binding variables are declared, so any variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed field slots there is nothing to watch, and any notification is
        // answered with no rebind.
        return false;
    }
}
