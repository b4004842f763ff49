/*
 * Binds a layout with a LinearLayout root to the six views that ButtonsRecyclerBaseBinding holds
 * as fields. The public constructor has mapBindings fill an eight-slot array from the root view,
 * using sViewsWithIds to place each id in a slot. The private constructor then casts those slots
 * into the base constructor. dirtyFlags is the state the binding methods share: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

public final class ButtonsListBinding extends ButtonsRecyclerBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; ids take slots 1 to 7,
     * and slot 0 holds the LinearLayout that the constructor untags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_picker_193, 1);
        sViewsWithIds.put(R.id.imageButton_9a, 2);
        sViewsWithIds.put(R.id.textView2_44a, 3);
        sViewsWithIds.put(R.id.imageButton2_a0, 4);
        sViewsWithIds.put(R.id.recyclerView2_31b, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.textView_413, 7);
    }

    public ButtonsListBinding(View view) {
        // The slot count 8 must exceed the largest slot in sViewsWithIds, here 7, or the array
        // would be too short for the last id.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by binding slot.
    private ButtonsListBinding(View view, Object[] os) {
        // Example: the view with id R.id.progress sits in slot 6 and becomes progressBar. A view
        // of another type in a slot throws ClassCastException here.
        super(null, view, (ImageButton) os[2], (ImageButton) os[4], (ProgressBar) os[6], (RecyclerView) os[5], (TextView) os[7],
                (TextView) os[3]);
        this.dirtyFlags = -1L;
        // Mapped views without fields are only type-checked.
        ConstraintLayout headerLayout = (ConstraintLayout) os[1];
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and requests a rebind, so the -1 set above is replaced before the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables or expressions are bound, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
