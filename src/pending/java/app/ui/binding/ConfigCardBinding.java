package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

/**
 * Binds the config card: the card at 0, the inner LinearLayout at 1, and includes at 2 and 3.
 */
public final class ConfigCardBinding extends ConfigCardBaseBinding  {

    public static final android.support.v4.media.session.n_2 sIncludes;
    static {
        sIncludes = new android.support.v4.media.session.n_2(4);
        // The names, the indices {2, 3} and the layout ids are parallel and must stay aligned with
        // the casts below.
        sIncludes.O(1, 
            new String[]{"about_frag_card_view_config_header", "about_frag_card_view_config_body"},
            new int[]{2, 3},
            new int[]{2131492895,
                2131492894});
    }

    public ConfigCardBinding(View root) {
        // Passes null for sViewsWithIds because every view here is either the card, the inner
        // layout or an include.
        this(root, androidx.databinding.e_2.s0(root, 4, sIncludes, null));
    }
    private ConfigCardBinding(View root, Object[] bindings) {
        // The body comes from index 3 and the header from index 2, in the base constructor's
        // parameter order.
        super(null, root
            , (ViewBaseBinding) bindings[3], (CardView) bindings[0], (ConfigHeaderBinding) bindings[2]
            );
        // Both includes are linked back before v0 and q0 run.
        if (this.bodyInclude != null) {
            this.bodyInclude.j = this;
        }
        this.cardView.setTag(null);
        if (this.headerInclude != null) {
            this.headerInclude.j = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        v0(root);
        q0();
    }

    @Override
    public final void q0() {
        synchronized(this) {
                // Bit 0x4 is this binding's own flag.
                mDirtyFlags = 0x4L;
        }
        // Both includes are dereferenced without a null check here and in o0 and l0.
        headerInclude.q0();
        bodyInclude.q0();
        t0();
    }

    @Override
    public final boolean o0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it or either include is dirty.
        if (headerInclude.o0()) {
            return true;
        }
        if (bodyInclude.o0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void l0(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        headerInclude.m0();
        bodyInclude.m0();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
