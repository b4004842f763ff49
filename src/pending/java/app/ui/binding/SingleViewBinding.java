package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Built from resolved views; the single sViewsWithIds entry is not read in this file.
 */
public final class SingleViewBinding extends ViewHolderBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297348, 1);
    }

    public SingleViewBinding(Object bindingComponent, View root, View view) {
        // Parameters are passed through unchanged.
        super(bindingComponent, root, view);
    }

    @Override
    public final void q0() {
        synchronized(this) {
                // The flag starts at 0, so o0 is false until this runs.
                mDirtyFlags = 0x1L;
        }
        t0();
    }

    @Override
    public final boolean o0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void l0(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
}
