/*
 * Binds a layout from a fifteen-slot array: the root in slot 0 hosts two included layouts in slots
 * 1 and 2, and twelve listed ids fill slots 3 to 14. The private constructor casts the slots into
 * the base constructor's order, type-checks the three slots that have no field, links both nested
 * bindings and tags the root before marking everything dirty. invalidateAll, hasPendingBindings
 * and executeBindings handle this binding's own flag first, then the image binding, then the
 * header binding; there are no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.milalia.eptt.android.R;

public final class DetailBinding extends DetailBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly under the root (slot 0): the first layout name fills slot 1
        // and the second fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[]{"receive_image_view", "receive_image_text_view"},
            new int[]{1, 2},
            new int[]{R.layout.receive_image_view,
                R.layout.receive_image_text_view});
        // Twelve ids take slots 3 to 14; for example, the constructor maps slot 12 to headerGroup,
        // slot 14 to textC and slot 7 to textE.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receive_message_view_1fa, 3);
        sViewsWithIds.put(R.id.textB, 4);
        sViewsWithIds.put(R.id.dpad_receive_image_text_view_210, 5);
        sViewsWithIds.put(R.id.textD, 6);
        sViewsWithIds.put(R.id.labelFive, 7);
        sViewsWithIds.put(R.id.textA, 8);
        sViewsWithIds.put(R.id.groupC, 9);
        sViewsWithIds.put(R.id.groupB, 10);
        sViewsWithIds.put(R.id.groupA, 11);
        sViewsWithIds.put(R.id.fullRxMessageGroup, 12);
        sViewsWithIds.put(R.id.receive_message_view_2a0, 13);
        sViewsWithIds.put(R.id.last_seen_view_444, 14);
    }

    public DetailBinding(View root) {
        this(root, mapBindings(null, root, 15, sIncludes, sViewsWithIds));
    }
    private DetailBinding(View root, Object[] bindings) {
        // Slot 2 goes to headerInclude and slot 1 to imageInclude, the reverse of their order in
        // sIncludes.
        super(null, root
            , (Group) bindings[12], (ImageTextsBaseBinding) bindings[2]
            , (ImageTextBaseBinding) bindings[1], (Group) bindings[11], (Group) bindings[10]
            , (Group) bindings[9], (TextView) bindings[8], (TextView) bindings[4]
            , (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[7]
            );
        // views without a field of their own are only type-checked
        LinearLayout headerLayout = (LinearLayout) bindings[3];
        ConstraintLayout imageLayout = (ConstraintLayout) bindings[5];
        LinearLayout textLayout = (LinearLayout) bindings[13];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The includes are linked back to this binding before setRootTag and invalidateAll run, so they are attached
        // when first marked dirty.
        if (this.headerInclude != null) {
            setContainedBinding(headerInclude);
        }
        if (this.imageInclude != null) {
            setContainedBinding(imageInclude);
        }
        setRootTag(root);
        // The initializer has already set mDirtyFlags to all ones after the base constructor; this
        // call narrows it to 0x4, so a new binding has pending work.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is 1 << 2, one bit past the two local-field slots the base reserves.
                mDirtyFlags = 0x4L;
        }
        // invalidateAll calls both includes without a null check, so both must be present here.
        imageInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The image binding is checked before the header binding, and the first true ends the
        // check.
        if (imageInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing resets only this binding's flags; the includes are handled through executeBindingsOn.
        executeBindingsOn(imageInclude);
        executeBindingsOn(headerInclude);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields: no change triggers a rebind.
        return false;
    }
}
