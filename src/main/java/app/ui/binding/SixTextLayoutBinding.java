/*
 * Concrete binding for a detail layout with a constraint-layout root and six text views. The
 * constructor maps seven slots and passes the six texts to AbstractSixTextBinding in an order that
 * differs from slot order. The base class then looks up its extra text views by id on the same
 * root.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SixTextLayoutBinding extends AbstractSixTextBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Slot 0 is the root, so the six text ids take slots 1 to 6.
        viewIdToIndex.put(R.id.tvtitledetail, 1);
        viewIdToIndex.put(R.id.tvdetailtimestamp, 2);
        viewIdToIndex.put(R.id.tvdetailreceivedemail, 3);
        viewIdToIndex.put(R.id.tvdetailsubject, 4);
        viewIdToIndex.put(R.id.tvbodydetail, 5);
        viewIdToIndex.put(R.id.seq_number, 6);
    }

    /**
     * -1 reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SixTextLayoutBinding(View root) {
        // 7 slots: the root plus six text views.
        this(root, mapBindings(null, root, 7, null, viewIdToIndex ));
    }

    private SixTextLayoutBinding(View root, Object[] bindings) {
        // Order is positional: firstText is slot 2 (timestamp), secondText slot 6, thirdText slot
        // 4, fourthText slot 5, fifthText slot 1 and sixthText slot 3.
        super(null, root, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flag is cleared.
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
        // Requests a later rebind; the flag stays 1 until executeBindings runs.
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
