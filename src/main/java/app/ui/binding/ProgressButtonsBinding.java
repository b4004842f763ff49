/*
 * Pairs nine view ids with slot numbers and forwards ten caller-supplied views, plus the root, to
 * ProgressButtonsBaseBinding. dirtyFlags is the state shared by its binding methods: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings returns it to 0, and hasPendingBindings
 * reports any nonzero value. Because the constructor leaves the flag at 0, nothing is pending
 * until invalidateAll is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class ProgressButtonsBinding extends ProgressButtonsBaseBinding {
    /**
     * Nine ids take slots 1 to 9, in the order they are put.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageButton, 1);
        sViewsWithIds.put(R.id.imageButton2, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView_1e5, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.progressBar_2c7, 6);
        sViewsWithIds.put(R.id.progressBar2, 7);
        sViewsWithIds.put(R.id.appCompatTextView, 8);
        sViewsWithIds.put(R.id.appCompatTextView2, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind is requested, so the pending state is
        // visible first.
        requestRebind();
    }

    public ProgressButtonsBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar, ProgressBar progressBar2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // Arguments pass straight through. Several share a type, so reordering them swaps which
        // view lands in which field without any error.
        super(obj, view, imageButton, imageButton2, constraintLayout, imageView, imageView2, imageView3, progressBar, progressBar2, appCompatTextView, appCompatTextView2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }
}
