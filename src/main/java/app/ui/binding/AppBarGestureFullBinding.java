/*
 * Concrete app bar gesture binding whose views come in ready-made through the constructor. The
 * layout has no variables or observable fields, so binding is reduced to one dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class AppBarGestureFullBinding extends AppBarGestureBinding {

    /**
     * Maps each view id to an index starting at 1, and the map is shared by every instance.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at 0 because this constructor never calls invalidateAll, so hasPendingBindings is
     * false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.footerView, 3);
        viewIds.put(R.id.image, 4);
    }

    public AppBarGestureFullBinding(Object bindingComponent, View root, AppBarLayout appBar, CoordinatorLayout coordinator, GestureImageView image, Toolbar toolbar, TextView title) {
        super(bindingComponent, root, appBar, coordinator, image, toolbar, title);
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
        // Called after the lock is released, so the rebind is scheduled without holding this
        // binding's monitor.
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
