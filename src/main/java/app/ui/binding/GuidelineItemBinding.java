/*
 * Binds a two-text list item: mapBindings finds views by id into a six-slot array, and the
 * constructor hands two of them to TwoTextBaseBinding. A single dirty flag tracks pending work;
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and no variables or
 * field changes are handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class GuidelineItemBinding extends TwoTextBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Ids get slots 1 to 5; only firstTextView_12 at 5 and secondTextView_1b at 4 are passed
        // on, the other three are found but stored nowhere.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_card_view_device_body_1a, 1);
        sViewsWithIds.put(R.id.about_frag_card_view_device_body_11, 2);
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_18d, 3);
        sViewsWithIds.put(R.id.secondTextView_1b, 4);
        sViewsWithIds.put(R.id.firstTextView_12, 5);
    }

    public GuidelineItemBinding(@androidx.annotation.NonNull View root) {
        // Six slots: slot 0 holds the root ConstraintLayout, slots 1 to 5 come from sViewsWithIds.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private GuidelineItemBinding(Object bindingComponent, View root, Object[] bindings) {
        // bindings[5] goes in before bindings[4], so the first TextView argument is the view with
        // id firstTextView_12.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Runs after the field initializer, replacing -1 with 1; either value makes
        // hasPendingBindings report true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
