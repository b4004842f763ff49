/*
 * Binds the card header layout: mapBindings finds views by id into a six-slot array, the
 * constructor casts four of them into the base fields, and a single dirty flag tracks pending
 * work. invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and no
 * variables are accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class CardHeaderBinding extends CardHeaderBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Slots used below: imageView_176 at 1, detailView at 3, subtitleView_17b at 4 and
        // titleView_17a at 5; slot 2 is found but goes to no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_176, 1);
        sViewsWithIds.put(R.id.dpad_receive_image_text_view_210, 2);
        sViewsWithIds.put(R.id.detailView, 3);
        sViewsWithIds.put(R.id.subtitleView_17b, 4);
        sViewsWithIds.put(R.id.titleView_17a, 5);
    }

    public CardHeaderBinding(@androidx.annotation.NonNull View root) {
        // Six slots: slot 0 holds the root, slots 1 to 5 come from sViewsWithIds.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private CardHeaderBinding(View root, Object[] bindings) {
        // Order must match the base constructor: image, title, subtitle, detail, then a null
        // component.
        super(root
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , null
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
