/*
 * Binds a small overlay layout rooted at a RelativeLayout, built on OverlayBinding, which keeps no
 * view fields. The public constructor maps the root plus five ids into a six-slot array. The
 * private one reads the root from slot 0, clears its tag and registers the binding on it. With no
 * variables or observable fields, the dirty flag alone tracks state: -1 at creation, 1 after
 * invalidateAll and 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milalia.eptt.android.R;

public final class FabMenuBinding extends OverlayBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.attach_images_3fb, 1);
        viewIdToIndex.put(R.id.attach_images_15a, 2);
        viewIdToIndex.put(R.id.attach_images_3fa, 3);
        viewIdToIndex.put(R.id.attach_images_15c, 4);
        viewIdToIndex.put(R.id.attach_images_159, 5);
    }

    public long dirtyFlags = -1L;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FabMenuBinding(View root) {
        this(root, mapBindings(null, root, 6, null, viewIdToIndex));
    }

    // Receives the mapped views so the root can be set up after the base class
    private FabMenuBinding(View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // can return false.
        super(null, root, 0
            );

        FloatingActionButton fabThree = (FloatingActionButton) bindings[5];
        FloatingActionButton fabTwo = (FloatingActionButton) bindings[2];
        FloatingActionButton fabOne = (FloatingActionButton) bindings[4];
        TextView labelThree = (TextView) bindings[3];
        TextView labelTwo = (TextView) bindings[1];

        RelativeLayout rootView = (RelativeLayout) bindings[0];
        // Reading slot 0 as a RelativeLayout throws a cast exception if the layout root is another
        // view type.
        rootView.setTag(null);

        setRootTag(root);
        // invalidateAll runs after setRootTag.
        invalidateAll();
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
