/*
 * Binds a sent-message row: a constraint-layout root holding two included layouts, four groups,
 * six text views and three inner layouts. mapBindings uses the include table to put the image
 * include's binding in slot 1 and the image-text include's in slot 2, and the id table for slots 3
 * to 15. Invalidation, execution and pending checks handle this binding's flag first and then both
 * includes, so the row rebinds as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class MessageItemBinding extends DetailBaseBinding2 {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(16);
        // The includes sit directly under the root in slot 0. sent_image_view goes to slot 1 and
        // sent_image_text_view to slot 2, matching the InfoBaseBinding and ItemBaseBinding casts.
        includedLayouts.setIncludes(0, new String[] {"sent_image_view", "sent_image_text_view"}, new int[] {1, 2}, new int[] {R.layout.sent_image_view, R.layout.sent_image_text_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_message_view_1f8, 3);
        sViewsWithIds.put(R.id.textB, 4);
        sViewsWithIds.put(R.id.send_message_view_1f7, 5);
        sViewsWithIds.put(R.id.labelFive, 6);
        sViewsWithIds.put(R.id.firstTextView_42a, 7);
        sViewsWithIds.put(R.id.fifthTextView_445, 8);
        sViewsWithIds.put(R.id.textA, 9);
        sViewsWithIds.put(R.id.fourthGroup, 10);
        sViewsWithIds.put(R.id.secondGroup, 11);
        sViewsWithIds.put(R.id.fullMessageGroup, 12);
        sViewsWithIds.put(R.id.thirdGroup, 13);
        sViewsWithIds.put(R.id.send_message_view_2a1, 14);
        sViewsWithIds.put(R.id.last_seen_view_444, 15);
    }

    public long dirtyFlags = -1L;

    public MessageItemBinding(View root) {
        this(root, mapBindings(null, root, 16, includedLayouts, sViewsWithIds));
    }

    private MessageItemBinding(View root, Object[] bindings) {
        // Argument order follows the base constructor: groups from slots 12, 11, 13 and 10,
        // includes from 2 and 1, then text views from 7, 9, 4, 15, 8 and 6. So fullMessageGroup
        // becomes firstGroup and groupHeader, and last_seen_view_444 becomes fourthTextView and
        // labelView.
        super(null, root, (Group) bindings[12], (ItemBaseBinding) bindings[2], (Group) bindings[11], (Group) bindings[13], (InfoBaseBinding) bindings[1], (Group) bindings[10], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[6]);
        // These layouts have no fields of their own but are still checked for their types.
        ConstraintLayout layout = (ConstraintLayout) bindings[5];
        LinearLayout firstLinearLayout = (LinearLayout) bindings[3];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[14];
        // Links the included layouts back to this binding.
        ViewDataBinding textBinding = this.sentImageTextView;
        if (textBinding != null) {
            setContainedBinding(textBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding imageBinding = this.sentImageView;
        if (imageBinding != null) {
            setContainedBinding(imageBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(sentImageView);
        executeBindingsOn(sentImageTextView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending include keeps the whole row pending even when this binding's own flag is
        // clear.
        if (sentImageView.hasPendingBindings()) {
            return true;
        }
        if (sentImageTextView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        sentImageView.invalidateAll();
        sentImageTextView.invalidateAll();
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
