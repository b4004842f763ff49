/*
 * Concrete binding for a container layout that hosts fragment slots and linear sections. The
 * public constructor maps the root and eight id-bearing views into a nine-slot array. The private
 * constructor hands five of those views to the base class, tags the root and marks the binding
 * dirty. Because there are no variables or observed fields, executeBindings only clears the dirty
 * flag.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class ContainerFragmentBinding extends LayoutBaseBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slot 0 is the root, so the mapped ids start at slot 1.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.coordinator_container, 1);
        viewIdToIndex.put(R.id.main_fragment, 2);
        viewIdToIndex.put(R.id.second_fragment, 3);
        viewIdToIndex.put(R.id.extra_fragment_layout, 4);
        viewIdToIndex.put(R.id.extra_layout, 5);
        viewIdToIndex.put(R.id.fourth_layout_linear, 6);
        viewIdToIndex.put(R.id.third_fragment, 7);
        viewIdToIndex.put(R.id.fifth_layout_linear, 8);
    }

    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll then narrows it to
     * 1.
     */
    public long dirtyFlags = -1L;

    public ContainerFragmentBinding(View root) {
        // 9 is the slot count: the root plus the eight ids in the map.
        this(root, mapBindings(null, root, 9, null, viewIdToIndex ));
    }

    private ContainerFragmentBinding(View root, Object[] bindings) {
        super(null, root, (RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be found again from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flag is the whole job. It is done under the same
            // lock that invalidateAll uses.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll ran and no executeBindings has cleared the flag since.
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
        // requestRebind schedules a later executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
