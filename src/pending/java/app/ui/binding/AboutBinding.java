package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the about layout: the content LinearLayout at index 1, includes at 2 to 4, and id-tagged
 * views at 5 to 7.
 */
public final class AboutBinding extends AboutBaseBinding  {

    public static final android.support.v4.media.session.n_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.support.v4.media.session.n_2(8);
        // The names, the indices {2, 3, 4} and the layout ids are parallel arrays; the casts to
        // the three include types depend on this order.
        sIncludes.O(1,
            new String[]{"about_frag_card_view_config", "about_frag_card_view_device", "about_frag_card_view_legal"},
            new int[]{2, 3, 4},
            new int[]{2131492893,
                2131492896,
                2131492899});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296373, 5);
        sViewsWithIds.put(2131297286, 6);
        sViewsWithIds.put(2131297227, 7);
    }

    public AboutBinding(View root) {
        // The count 8 covers indices 0 to 7.
        this(root, androidx.databinding.e_2.s0(root, 8, sIncludes, sViewsWithIds));
    }
    private AboutBinding(View root, Object[] bindings) {
        // The include casts read 2, 3 and 4, the content layout 1 and the toolbar 6.
        super(null, root
            , (ConfigCardBaseBinding) bindings[2], (CardBaseBinding) bindings[3], (AboutBaseBinding2) bindings[4], (LinearLayout) bindings[1] , (Toolbar) bindings[6]
            );
        // views without a field of their own are only type-checked
        AppBarLayout appBar = (AppBarLayout) bindings[5];
        // Indices 5 and 7 are read only for the cast, so a changed view type fails here.
        ScrollView scrollView = (ScrollView) bindings[7];
        // Each include is linked back to this binding before v0 and q0.
        if (this.configInclude != null) {
            this.configInclude.j = this;
        }
        if (this.deviceInclude != null) {
            this.deviceInclude.j = this;
        }
        if (this.legalInclude != null) {
            this.legalInclude.j = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // contentLayout is only valid after super returns, so this call cannot move above it.
        this.contentLayout.setTag(null);
        v0(root);
        q0();
    }

    @Override
    public final void q0() {
        synchronized(this) {
                // Bit 0x8 is this binding's own flag; the includes track theirs separately.
                mDirtyFlags = 0x8L;
        }
        // All three includes are dereferenced without a null check, so all must be present.
        configInclude.q0();
        deviceInclude.q0();
        legalInclude.q0();
        t0();
    }

    @Override
    public final boolean o0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first dirty part.
        if (configInclude.o0()) {
            return true;
        }
        if (deviceInclude.o0()) {
            return true;
        }
        if (legalInclude.o0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void l0(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Includes are reset through m0 after this binding's own flag is cleared.
        configInclude.m0();
        deviceInclude.m0();
        legalInclude.m0();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
