/*
 * Concrete list-and-toolbar binding that finds its own views. mapBindings walks root with viewIds
 * into a six-slot array; slot 5 becomes the list and slot 2 the toolbar, while the app bar, scroll
 * view and content layout are only cast. The constructor then invalidates, so a rebind is
 * requested, and afterwards the binding cycle only sets and clears a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class ScrollingAppBarBinding extends RecyclerToolbarBinding {

    /**
     * Ids map to slots 1 through 5, and slot 0 is the root coordinator, hence the array size of 6.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 and becomes 1 when the constructor invalidates, so hasPendingBindings is true
     * until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.about_frag_75, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.email_support_frag_314, 3);
        viewIds.put(R.id.permission_frag_203, 4);
        viewIds.put(R.id.permission_list_frag_2cb, 5);
    }

    public ScrollingAppBarBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIds));
    }

    private ScrollingAppBarBinding(View root, Object[] bindings) {
        super(null, root, ((RecyclerView) bindings[5]), ((Toolbar) bindings[2]));
        // views without a field are only type-checked
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ConstraintLayout content = (ConstraintLayout) bindings[4];
        ScrollView scroll = (ScrollView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
