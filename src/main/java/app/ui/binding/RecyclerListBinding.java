/*
 * Concrete binding for a list, its container and a text view with id empty, all handed to the
 * constructor and forwarded to RecyclerBinding. With no variables or observable fields, the
 * binding cycle only sets, tests and clears one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

public final class RecyclerListBinding extends RecyclerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.empty, 1);
        viewIds.put(R.id.list_7a, 2);
    }

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView list, ConstraintLayout container, TextView empty) {
        super(bindingComponent, root, list, container, empty);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
