/*
 * Binds a card with an included header row and an included two-text body inside a linear layout.
 * The include table tells mapBindings to bind both includes and put their bindings in slots 2 and
 * 3, beside the card root at 0 and the linear layout at 1. Invalidation, execution and pending
 * checks handle this binding's own flag first and then go to both includes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class DeviceCardBinding extends CardBaseBinding {

    public static final IncludedLayouts sViewsWithIds;
    static {
        sViewsWithIds = new IncludedLayouts(4);
        // The includes sit under the view in slot 1. The header goes to slot 2 and the body to
        // slot 3, matching the casts in the constructor.
        sViewsWithIds.setIncludes(1, new String[] {"about_frag_card_view_device_header", "about_frag_card_view_device_body"}, new int[] {2, 3}, new int[] {R.layout.about_frag_card_view_device_header, R.layout.about_frag_card_view_device_body});
    }

    public long dirtyFlags = -1L;

    public DeviceCardBinding(View root) {
        this(root, mapBindings(null, root, 4, sViewsWithIds, null));
    }

    private DeviceCardBinding(View root, Object[] bindings) {
        super(null, root, (TwoTextBaseBinding) bindings[3], (CardView) bindings[0], (RowBaseBinding) bindings[2]);
        // Links the included layouts back to this binding.
        ViewDataBinding bodyBinding = this.aboutFragCardViewDeviceBody;
        if (bodyBinding != null) {
            setContainedBinding(bodyBinding);
        }
        cardView.setTag(null);
        ViewDataBinding headerBinding = this.aboutFragCardViewDeviceHeader;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(aboutFragCardViewDeviceHeader);
        executeBindingsOn(aboutFragCardViewDeviceBody);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clear flag on this binding is not enough: a pending include makes the whole card
        // pending.
        if (aboutFragCardViewDeviceHeader.hasPendingBindings()) {
            return true;
        }
        if (aboutFragCardViewDeviceBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets this binding's own bit. Both includes are then invalidated as well, so their
            // views rebind along with the parent.
            dirtyFlags = 4L;
        }
        aboutFragCardViewDeviceHeader.invalidateAll();
        aboutFragCardViewDeviceBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
