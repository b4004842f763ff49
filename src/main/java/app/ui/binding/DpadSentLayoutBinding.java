/*
 * Concrete binding for a sent-item detail layout with two included child layouts. The public
 * constructor maps the root, two include slots and thirteen id-bearing views into a sixteen-slot
 * array. The private constructor feeds groups, child bindings and text views to
 * AbstractDpadSentBinding by position, links the children and marks everything dirty. The rebind,
 * pending check and invalidate methods each deal with this binding's flag first and then forward
 * to includeB and includeA.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DpadSentLayoutBinding extends AbstractDpadSentBinding {

    /**
     * Sized 16 to match the slot count passed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Slot 0 hosts both includes. The image-view layout fills slot 1 and the image-text-view
        // layout fills slot 2.
        includedLayouts.setIncludes(0
            , new String[] {"dpad_sent_image_view", "dpad_sent_image_text_view"}
            , new int[] {1, 2}
            , new int[] {R.layout.dpad_sent_image_view
                , R.layout.dpad_sent_image_text_view});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sent_detailview, 3);
        viewIdToIndex.put(R.id.referencelabel, 4);
        viewIdToIndex.put(R.id.firstreceivername, 5);
        viewIdToIndex.put(R.id.successlabel, 6);
        viewIdToIndex.put(R.id.post_content, 7);
        viewIdToIndex.put(R.id.src_name, 8);
        viewIdToIndex.put(R.id.referencevalue, 9);
        viewIdToIndex.put(R.id.sent_bottom_group, 10);
        viewIdToIndex.put(R.id.sent_secondary_group, 11);
        viewIdToIndex.put(R.id.sent_primary_group, 12);
        viewIdToIndex.put(R.id.sent_extra_group, 13);
        viewIdToIndex.put(R.id.flow2, 14);
        viewIdToIndex.put(R.id.addressvalue, 15);
    }

    /**
     * -1 means every bit is dirty until the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public DpadSentLayoutBinding(View root) {
        // 16 slots: the root, two includes and thirteen ids.
        this(root, mapBindings(null, root, 16, includedLayouts, viewIdToIndex ));
    }

    private DpadSentLayoutBinding(View root, Object[] bindings) {
        // Slots are chosen by parameter position. includeA gets slot 2 and includeB slot 1. For
        // the text fields, textA takes slot 7 and textD takes slot 15. groupA through groupD take
        // slots 12, 11, 13 and 10.
        super(null, root, (androidx.constraintlayout.widget.Group) bindings[12]
            , (app.ui.binding.DpadSentTextBinding) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (app.ui.binding.SummaryCardBinding) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Links each child as a contained binding so its rebinds go through this parent; the link
        // is skipped when the slot held no binding.
        if (this.includeA != null) {
            setContainedBinding(includeA);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.includeB != null) {
            setContainedBinding(includeB);
        }
        // setRootTag stores this binding on the root, so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // includeB (slot 1) is executed before includeA (slot 2), after the parent's flag is
        // cleared.
        executeBindingsOn(includeB);
        executeBindingsOn(includeA);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Either child having pending work makes the parent report pending.
        if (includeB.hasPendingBindings()) {
            return true;
        }
        if (includeA.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Both children are invalidated first, so they are already dirty when the parent's
        // scheduled rebind reaches them.
        includeB.invalidateAll();
        includeA.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
