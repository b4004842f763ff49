/*
 * Binds the card footer layout by having mapBindings find its views through an id-to-slot table,
 * then casting the found views into the base class fields. With no variables, its only state is a
 * dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class CardFooterBinding extends CardFooterBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Each id gets a slot in the array mapBindings fills; for example imageView_1b0 goes to
        // slot 4, so bindings[4] becomes imageView, and titleView_44c at slot 3 becomes titleView.
        // Slot 1 is found but stored in no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dpad_receive_image_text_view_210, 1);
        sViewsWithIds.put(R.id.subtitleView_452, 2);
        sViewsWithIds.put(R.id.titleView_44c, 3);
        sViewsWithIds.put(R.id.imageView_1b0, 4);
    }

    public CardFooterBinding(@androidx.annotation.NonNull View root) {
        // Five slots: slot 0 holds the root and slots 1 to 4 come from sViewsWithIds.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private CardFooterBinding(View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a fresh binding always reports pending work
        // once.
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
            // Clearing the flag is the whole pass; no view value is set here.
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
