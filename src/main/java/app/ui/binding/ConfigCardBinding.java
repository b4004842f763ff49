/*
 * Binds a card whose child in slot 1 hosts two included layouts in slots 2 and 3, read from a
 * four-slot array with no id table. The constructor links both nested bindings, clears layout
 * tags, tags the root and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings then cascade to headerInclude and bodyInclude in that order; there are no
 * variables or observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import com.milalia.eptt.android.R;

public final class ConfigCardBinding extends ConfigCardBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four slots: 0 is the card root, 1 the linear layout holding the includes, and 2 and 3
        // the included layouts in array order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[]{"about_frag_card_view_config_header", "about_frag_card_view_config_body"},
            new int[]{2, 3},
            new int[]{R.layout.about_frag_card_view_config_header,
                R.layout.about_frag_card_view_config_body});
    }

    public ConfigCardBinding(View root) {
        // No id table is passed, so no view receives a slot by its id.
        this(root, mapBindings(null, root, 4, sIncludes, null));
    }
    private ConfigCardBinding(View root, Object[] bindings) {
        // The header include (index 2) is a ViewBaseBinding and the body (index 3) the
        // ConfigHeaderBinding table, in the base constructor's parameter order.
        super(null, root
            , (ViewBaseBinding) bindings[2], (CardView) bindings[0], (ConfigHeaderBinding) bindings[3]
            );
        // Both includes are linked back before setRootTag and invalidateAll run.
        if (this.bodyInclude != null) {
            setContainedBinding(bodyInclude);
        }
        // Slot 0 is the root view cast to CardView; its layout tag is cleared before the root is
        // tagged with this binding.
        this.cardView.setTag(null);
        if (this.headerInclude != null) {
            setContainedBinding(headerInclude);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds all ones from its initializer, which runs after the base
        // constructor; this call narrows it to 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is 1 << 2, the bit above the two local-field slots the base constructor
                // reserves.
                mDirtyFlags = 0x4L;
        }
        // Both includes are dereferenced without a null check here and in hasPendingBindings and executeBindings.
        headerInclude.invalidateAll();
        bodyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (bodyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerInclude);
        executeBindingsOn(bodyInclude);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
