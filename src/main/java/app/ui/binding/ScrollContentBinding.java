/*
 * Concrete binding over ScrollBinding that receives its scroll view directly through the
 * constructor instead of from mapBindings. viewIdToIndex lists twelve ids at indices 1 to 12,
 * leaving 0 for the root. With no variables or observable fields, the only state is a dirty flag.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import com.milalia.eptt.android.R;

/**
 * Scroll view content.
 */
public final class ScrollContentBinding extends ScrollBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.permission_help_frag_1f0, 1);
        viewIdToIndex.put(R.id.permission_help_frag_2da, 2);
        viewIdToIndex.put(R.id.permission_help_frag_2d7, 3);
        viewIdToIndex.put(R.id.permission_help_frag_2d9, 4);
        viewIdToIndex.put(R.id.permission_help_frag_2d8, 5);
        viewIdToIndex.put(R.id.permission_help_frag_2d0, 6);
        viewIdToIndex.put(R.id.permission_help_frag_2cc, 7);
        viewIdToIndex.put(R.id.permission_help_frag_2cd, 8);
        viewIdToIndex.put(R.id.permission_help_frag_2ce, 9);
        viewIdToIndex.put(R.id.permission_help_frag_2cf, 10);
        viewIdToIndex.put(R.id.permission_help_frag_2d3, 11);
        viewIdToIndex.put(R.id.permission_help_frag_2d4, 12);
    }

    /**
     * Starts at 0, so it reads clean until invalidateAll.
     */
    public long dirtyFlags;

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

    public ScrollContentBinding(Object bindingComponent, View root, ScrollView scrollView) {
        // The component, root and scroll view pass to the base class unchanged.
        super(bindingComponent, root, scrollView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never needs a rebind.
        return false;
    }
}
