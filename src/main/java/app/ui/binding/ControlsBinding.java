/*
 * Binds the panel from views passed in directly rather than found through mapBindings, forwarding
 * them unchanged to the base constructor. Its only state is one dirty flag that starts at 0, since
 * neither the field nor the constructor sets it, so hasPendingBindings reports false until
 * invalidateAll sets it to 1 and requests a rebind; executeBindings then clears it and binds
 * nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import com.milalia.eptt.android.R;

public final class ControlsBinding extends ControlsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Maps ten view ids to slots 1 to 10, for example firstButton at 5 and imageView at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_contexts_frag_de, 1);
        sViewsWithIds.put(R.id.map_contexts_frag_2eb, 2);
        sViewsWithIds.put(R.id.map_contexts_frag_191, 3);
        sViewsWithIds.put(R.id.map_contexts_frag_190, 4);
        sViewsWithIds.put(R.id.firstButton, 5);
        sViewsWithIds.put(R.id.thirdButton, 6);
        sViewsWithIds.put(R.id.secondButton, 7);
        sViewsWithIds.put(R.id.fourthButton, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.secondImageView, 10);
    }

    public ControlsBinding(Object bindingComponent, View root, ImageView imageView, ImageView secondImageView,
            Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
            NestedScrollView scrollView) {
        // Arguments keep the base constructor's parameter order, so the field each button reaches
        // is decided there.
        super(bindingComponent, root
            , imageView
            , secondImageView
            , firstButton
            , secondButton
            , thirdButton
            , fourthButton
            , scrollView
            );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 1 is what makes hasPendingBindings report true.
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
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
