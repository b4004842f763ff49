/*
 * Concrete binding over ItemDetailBinding that takes three images, two rows and five labels
 * already resolved. It forwards them, together with the component and root, unchanged.
 * viewIdToIndex maps nine ids to indices 1 to 9, leaving 0 for the root. The dirty flag is the
 * only state and is read and written under the instance lock: invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class StatusPanelBinding extends ItemDetailBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.imageThree_1c2, 1);
        viewIdToIndex.put(R.id.imageOne_1b9, 2);
        viewIdToIndex.put(R.id.imageTwo_1c0, 3);
        viewIdToIndex.put(R.id.labelTwo, 4);
        viewIdToIndex.put(R.id.labelFour, 5);
        viewIdToIndex.put(R.id.labelOne, 6);
        viewIdToIndex.put(R.id.labelThree, 7);
        viewIdToIndex.put(R.id.labelFive, 8);
        viewIdToIndex.put(R.id.rowOne, 9);
    }

    /**
     * Starts at 0, unlike sibling bindings that start at -1, so it reads as clean until invalidateAll runs.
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
            // A nonzero value marks pending work; the rebind request below runs after the lock is
            // released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public StatusPanelBinding(Object bindingComponent, View root, ImageView imageOne,
            ImageView imageTwo, ImageView imageThree, ConstraintLayout rowOne,
            ConstraintLayout rowTwo, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, TextView labelFive) {
        // Argument order must match ItemDetailBinding's constructor, since the ten views include
        // runs of the same type.
        super(bindingComponent, root, imageOne, imageTwo, imageThree, rowOne, rowTwo, labelOne, labelTwo, labelThree, labelFour, labelFive);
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
