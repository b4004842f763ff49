/*
 * Binds a linear layout holding one text view and exposes nothing beyond the root. The public
 * constructor maps two slots. The private one checks the view types, clears the root tag, tags the
 * root with this binding and requests a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class SingleTextBinding extends ViewBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_card_view_config_header_1c, 1);
    }

    /**
     * Every bit is set, so the binding is pending until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public SingleTextBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private SingleTextBinding(View root, Object[] bindings) {
        // Zero local observable fields are tracked, since setVariable and onFieldChange accept
        // nothing.
        super(null, root, 0);
        // The text view has no field of its own but is still checked for its type.
        TextView textView = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1;
        }
        // Called after the lock is released. requestRebind schedules the rebind for later instead
        // of running it here.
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
