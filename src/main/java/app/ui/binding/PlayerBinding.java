/*
 * Binds the settings panel from views passed in directly, forwarding them unchanged to
 * PlayerBaseBinding. Its one dirty flag starts at 0, since neither the field nor the constructor
 * sets it, so hasPendingBindings reports false until invalidateAll sets it to 1 and requests a
 * rebind; executeBindings clears it and sets no view values. No variables or observable fields are
 * handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;
import com.milalia.eptt.android.R;

public final class PlayerBinding extends PlayerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Thirteen ids map to slots 1 to 13, for example seekBar at 9 and imageView at 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_configuration_frag_d2, 1);
        sViewsWithIds.put(R.id.map_configuration_frag_24e, 2);
        sViewsWithIds.put(R.id.imageViewFour, 3);
        sViewsWithIds.put(R.id.imageViewThree, 4);
        sViewsWithIds.put(R.id.imageViewFive, 5);
        sViewsWithIds.put(R.id.map_configuration_frag_112, 6);
        sViewsWithIds.put(R.id.imageViewTwo, 7);
        sViewsWithIds.put(R.id.imageViewOne, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
        sViewsWithIds.put(R.id.map_configuration_frag_cd, 10);
        sViewsWithIds.put(R.id.map_configuration_frag_cc, 11);
        sViewsWithIds.put(R.id.map_configuration_frag_cb, 12);
        sViewsWithIds.put(R.id.imageView, 13);
    }

    public PlayerBinding(Object bindingComponent, View root, ImageView imageView, SeekBar seekBar,
            Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton,
            NestedScrollView scrollView) {
        // Five Buttons arrive in a row, so their order decides which field each reaches in
        // PlayerBaseBinding: first is 3D details, fifth is terrain.
        super(bindingComponent, root
            , imageView
            , seekBar
            , firstButton
            , secondButton
            , thirdButton
            , fourthButton
            , fifthButton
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
            // Clearing the flag is the whole pass; no view value is set.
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
