/*
 * Binds six text views and a constraint layout handed in by the caller, and forwards them
 * unchanged to its base type. It maps nothing itself and binds no variables, so executeBindings
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.milalia.eptt.android.R;

public final class TextGridBinding extends ConfigHeaderBinding {

    /**
     * Eleven ids map to slots 1 to 11. The six text-view ids fill slots 9, 4, 10, 8, 7 and 11 for
     * the first to sixth text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_23, 1);
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_18, 2);
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_14, 3);
        sViewsWithIds.put(R.id.secondTextView, 4);
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_22, 5);
        sViewsWithIds.put(R.id.about_frag_card_view_config_body_18d, 6);
        sViewsWithIds.put(R.id.fifthTextView, 7);
        sViewsWithIds.put(R.id.fourthTextView, 8);
        sViewsWithIds.put(R.id.firstTextView, 9);
        sViewsWithIds.put(R.id.thirdTextView, 10);
        sViewsWithIds.put(R.id.sixthTextView, 11);
    }

    /**
     * Left at 0 by construction, so hasPendingBindings stays false until invalidateAll sets it to
     * 1.
     */
    public long dirtyFlags;

    public TextGridBinding(Object bindingComponent, View root, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, ConstraintLayout layout, TextView sixthTextView) {
        // Arguments keep the caller's order, with the layout between the fifth and sixth text
        // views.
        super(bindingComponent, root, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, layout, sixthTextView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1;
        }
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
