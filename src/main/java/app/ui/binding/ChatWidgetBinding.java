/*
 * Pairs ten view ids with slot numbers and hands nine caller-supplied views, plus the root view,
 * to ChatWidgetBaseBinding through its constructor. dirtyFlags ties the binding methods together:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;

public final class ChatWidgetBinding extends ChatWidgetBaseBinding {
    /**
     * Pairs each of ten view ids with a slot from 1 to 10, in the order the ids are put.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor never sets it, so hasPendingBindings returns false until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.eschat_widget, 3);
        sViewsWithIds.put(R.id.child_minimize_widget, 4);
        sViewsWithIds.put(R.id.eschat_widget_content, 5);
        sViewsWithIds.put(R.id.tv_widget_title, 6);
        sViewsWithIds.put(R.id.tv_widget_subtitle, 7);
        sViewsWithIds.put(R.id.eschat_widget_fragment_container, 8);
        sViewsWithIds.put(R.id.child_title, 9);
        sViewsWithIds.put(R.id.snackbar_anchor, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so running the bindings only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 1 from invalidateAll, counts as pending.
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
        // The flag is set under the lock first, so by the time a rebind is requested the binding
        // already reports itself as pending.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change report never causes a rebind.
        return false;
    }

    public ChatWidgetBinding(Object obj, View view, ESChatWidget esChatWidget, ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout2, LinearLayout linearLayout, FrameLayout frameLayout, TextView textView, TextView textView2, ImageView imageView) {
        // Argument order must match the base parameters. Views of the same type, such as the two
        // ConstraintLayouts or the two TextViews, would swap silently if passed out of order.
        super(obj, view, esChatWidget, constraintLayout, fragmentContainerView, constraintLayout2, linearLayout, frameLayout, textView, textView2, imageView);
    }
}
