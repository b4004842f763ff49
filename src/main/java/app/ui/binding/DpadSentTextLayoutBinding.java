/*
 * Concrete subclass of DpadSentTextBinding that takes its views directly as constructor arguments
 * instead of mapping them from a root. It keeps the one-bit dirty cycle: invalidateAll sets the
 * flag and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DpadSentTextLayoutBinding extends DpadSentTextBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slots start at 1 because slot 0 is the root in the binding layout.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.receivernamelayout, 1);
        viewIdToIndex.put(R.id.firstreceivername, 2);
        viewIdToIndex.put(R.id.successlabel, 3);
        viewIdToIndex.put(R.id.post_content, 4);
        viewIdToIndex.put(R.id.src_name, 5);
        viewIdToIndex.put(R.id.referencevalue, 6);
    }

    /**
     * Defaults to 0, and this constructor does not call invalidateAll, so hasPendingBindings
     * reports false until invalidateAll is called.
     */
    public long dirtyFlags;

    public DpadSentTextLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView
            , TextView textView1, TextView textView2, TextView textView3
            , TextView textView4) {
        // All view references pass straight through; nothing is looked up by id here.
        super(bindingComponent, root, rootLayout, imageView, textView1, textView2, textView3, textView4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later; this call does not bind on the spot.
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
