/*
 * Binds three image buttons in a constraint layout, all supplied by the caller and stored by its
 * base type. No variables or observable fields are bound, so executeBindings just clears the flag
 * that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ThreeButtonBinding extends ToolbarBaseBinding2 {

    /**
     * Five ids map to slots 1 to 5, with the three buttons taking slots 2, 3 and 4 in order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_18d, 1);
        sViewsWithIds.put(R.id.first_button, 2);
        sViewsWithIds.put(R.id.second_button, 3);
        sViewsWithIds.put(R.id.third_button, 4);
        sViewsWithIds.put(R.id.map_buttons_frag_18e, 5);
    }

    /**
     * 0 after construction, so nothing is pending until invalidateAll.
     */
    public long dirtyFlags;

    public ThreeButtonBinding(Object bindingComponent, View root, ConstraintLayout layout, ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton) {
        super(bindingComponent, root, layout, firstButton, secondButton, thirdButton);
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
        // Runs after the lock is released, and schedules executeBindings rather than calling it.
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
