/*
 * Binds a constraint-layout row with one button and one text view, and passes the button to the
 * view-holder base as its only exposed view. Building it maps three slots, clears the root tag,
 * tags the root with this binding and requests a first rebind. executeBindings only clears the
 * dirty flag because no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class ButtonTextBinding extends ViewHolderBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonView, 1);
        sViewsWithIds.put(R.id.dpad_message_list_fragment_449, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ButtonTextBinding(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ButtonTextBinding(View root, Object[] bindings) {
        // The Button in slot 1 is stored in the base type's View-typed field, so callers that need
        // Button methods must cast it back.
        super(null, root, (Button) bindings[1]);
        // The text view has no field of its own but is still checked for its type.
        TextView textView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
