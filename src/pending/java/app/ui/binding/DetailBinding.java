package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Binds the detail layout with two includes at indices 1 and 2 and twelve id-tagged views at
 * indices 3 to 14.
 */
public final class DetailBinding extends DetailBaseBinding  {

    public static final android.support.v4.media.session.n_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.support.v4.media.session.n_2(15);
        // The two name strings, the indices {1, 2} and the two layout ids are parallel arrays and
        // must keep the same length and order.
        sIncludes.O(0, 
            new String[]{"receive_image_view", "receive_image_text_view"},
            new int[]{1, 2},
            new int[]{2131493084,
                2131493083});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296762, 3);
        sViewsWithIds.put(2131297346, 4);
        sViewsWithIds.put(2131296784, 5);
        sViewsWithIds.put(2131297355, 6);
        sViewsWithIds.put(2131297360, 7);
        sViewsWithIds.put(2131297345, 8);
        sViewsWithIds.put(2131297066, 9);
        sViewsWithIds.put(2131297065, 10);
        sViewsWithIds.put(2131297064, 11);
        sViewsWithIds.put(2131296632, 12);
        sViewsWithIds.put(2131296928, 13);
        sViewsWithIds.put(2131297348, 14);
    }

    public DetailBinding(View root) {
        // The count 15 covers indices 0 to 14, both includes and the id-tagged views alike.
        this(root, androidx.databinding.e_2.s0(root, 15, sIncludes, sViewsWithIds));
    }
    private DetailBinding(View root, Object[] bindings) {
        // The includes are cast from bindings[2] and bindings[1]; the Group and TextView indices
        // also do not follow field order.
        super(null, root
            , (Group) bindings[12], (ReceiveImageViewBinding) bindings[2]
            , (ImageTextBaseBinding) bindings[1], (Group) bindings[11], (Group) bindings[10]
            , (Group) bindings[9], (TextView) bindings[8], (TextView) bindings[4]
            , (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[7]
            );
        // views without a field of their own are only type-checked
        LinearLayout headerLayout = (LinearLayout) bindings[3];
        ConstraintLayout imageLayout = (ConstraintLayout) bindings[5];
        LinearLayout textLayout = (LinearLayout) bindings[13];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The includes are linked back to this binding before v0 and q0 run, so they are attached
        // when first marked dirty.
        if (this.headerInclude != null) {
            this.headerInclude.j = this;
        }
        if (this.imageInclude != null) {
            this.imageInclude.j = this;
        }
        v0(root);
        q0();
    }

    @Override
    public final void q0() {
        synchronized(this) {
                // The outer binding uses bit 0x4 for itself; the two includes keep their own
                // flags.
                mDirtyFlags = 0x4L;
        }
        // q0 calls both includes without a null check, so both must be present here.
        imageInclude.q0();
        headerInclude.q0();
        t0();
    }

    @Override
    public final boolean o0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it or either include is dirty; the checks stop at the
        // first hit.
        if (imageInclude.o0()) {
            return true;
        }
        if (headerInclude.o0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void l0(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing resets only this binding's flags; the includes are handled through m0.
        imageInclude.m0();
        headerInclude.m0();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
