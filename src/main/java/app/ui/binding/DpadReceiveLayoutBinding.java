/*
 * Concrete binding for a received-item detail layout with two included child layouts. The public
 * constructor maps the root, two include slots and twelve id-bearing views into a fifteen-slot
 * array. The private constructor passes groups, both child bindings and text views to the base
 * class, links the children and marks everything dirty. executeBindings, hasPendingBindings and
 * invalidateAll each handle this binding's own flag and then forward to both children, so the
 * children stay in step with the parent.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DpadReceiveLayoutBinding extends DetailBaseBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Size 15 must match the slot count passed to mapBindings below.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Both includes sit inside slot 0. The first named layout fills slot 1 and the second
        // fills slot 2, each typed by the layout id at the same position.
        includedLayouts.setIncludes(0
            , new String[] {"dpad_receive_image_view", "dpad_receive_image_text_view"}
            , new int[] {1, 2}
            , new int[] {R.layout.dpad_receive_image_view
                , R.layout.dpad_receive_image_text_view});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.detailview, 3);
        viewIdToIndex.put(R.id.referencelabel, 4);
        viewIdToIndex.put(R.id.extralayout, 5);
        viewIdToIndex.put(R.id.successlabel, 6);
        viewIdToIndex.put(R.id.name_double_text_view, 7);
        viewIdToIndex.put(R.id.referencevalue, 8);
        viewIdToIndex.put(R.id.map_single_button, 9);
        viewIdToIndex.put(R.id.map_double_button, 10);
        viewIdToIndex.put(R.id.map_triple_button, 11);
        viewIdToIndex.put(R.id.reopen_fab_double, 12);
        viewIdToIndex.put(R.id.cancel_fab_single, 13);
        viewIdToIndex.put(R.id.addressvalue, 14);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public DpadReceiveLayoutBinding(View root) {
        // 15 slots: the root, two includes and twelve mapped ids, the same size given to
        // includedLayouts.
        this(root, mapBindings(null, root, 15, includedLayouts, viewIdToIndex ));
    }

    private DpadReceiveLayoutBinding(View root, Object[] bindings) {
        // Slots reach the base constructor by parameter position, not slot order. Slot 2 is passed
        // as the header child and slot 1 as the footer child.
        super(null, root, (androidx.constraintlayout.widget.Group) bindings[12]
            , (app.ui.binding.CardHeaderBaseBinding) bindings[2]
            , (app.ui.binding.CardFooterBaseBinding) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding links each child to this binding so the child's rebind requests are
        // routed through the parent.
        if (headerLayout != null) {
            setContainedBinding(headerLayout);
        }
        if (footerLayout != null) {
            setContainedBinding(footerLayout);
        }
        // Stores this binding on the root only after the children are linked, so a lookup from the
        // view sees a fully wired binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The children run after this binding's flag is cleared, footer first and then header.
        executeBindingsOn(footerLayout);
        executeBindingsOn(headerLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the parent, even when the parent's
        // own flag is 0.
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Both children are invalidated before the parent's rebind is requested, so all three are
        // dirty when the scheduled executeBindings runs.
        footerLayout.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
