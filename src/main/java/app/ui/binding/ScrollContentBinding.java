package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view content.
 */
public final class ScrollContentBinding extends ScrollBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131296752, 1);
        viewIdToIndex.put(2131296986, 2);
        viewIdToIndex.put(2131296983, 3);
        viewIdToIndex.put(2131296985, 4);
        viewIdToIndex.put(2131296984, 5);
        viewIdToIndex.put(2131296976, 6);
        viewIdToIndex.put(2131296972, 7);
        viewIdToIndex.put(2131296973, 8);
        viewIdToIndex.put(2131296974, 9);
        viewIdToIndex.put(2131296975, 10);
        viewIdToIndex.put(2131296979, 11);
        viewIdToIndex.put(2131296980, 12);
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

    /**
     * Only the scroll view is forwarded; the mapped ids are not resolved here.
     */
    public ScrollContentBinding(Object bindingComponent, View root, ScrollView scrollView) {
        super(bindingComponent, root, scrollView);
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
