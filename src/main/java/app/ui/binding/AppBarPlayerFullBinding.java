/*
 * Concrete player binding that finds its own views. The public constructor walks the root's view
 * tree with mapBindings, using viewIds to place each found view in a twelve-slot array, and the
 * private constructor casts those slots into the superclass fields. The layout has no variables,
 * so invalidateAll, executeBindings and hasPendingBindings only set, clear and test one dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class AppBarPlayerFullBinding extends AppBarPlayerBinding {

    /**
     * Maps view ids to slots 1 through 11, and slot 0 holds the root, which is why mapBindings is
     * asked for 12 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1, with all bits set; the constructor's invalidateAll replaces it with 1, so a
     * fresh binding reports pending bindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.play_back_frag_2e4, 2);
        viewIds.put(R.id.play_back_frag_db, 3);
        viewIds.put(R.id.play_back_frag_2e3, 4);
        viewIds.put(R.id.play_back_frag_2df, 5);
        viewIds.put(R.id.play_back_frag_244, 6);
        viewIds.put(R.id.play_back_frag_242, 7);
        viewIds.put(R.id.play_back_frag_245, 8);
        viewIds.put(R.id.playback_rewind, 9);
        viewIds.put(R.id.playback_play, 10);
        viewIds.put(R.id.playback_fast_forward, 11);
    }

    public AppBarPlayerFullBinding(View root) {
        this(root, mapBindings(null, root, 12, null, viewIds));
    }

    private AppBarPlayerFullBinding(View root, Object[] bindings) {
        // Slots are matched by index, not by parameter order: playback_fast_forward is slot 11 and
        // becomes next, playback_play is slot 10 and becomes play, and playback_rewind is slot 9
        // and becomes previous.
        super(null, root, ((AppBarLayout) bindings[1]), ((ImageButton) bindings[11]), ((ImageButton) bindings[10]), ((ProgressBar) bindings[7]), ((ImageButton) bindings[9]), ((TextView) bindings[6]), ((TextView) bindings[8]), ((RecyclerView) bindings[4]), ((Toolbar) bindings[2]));
        // views without a field are only type-checked
        ConstraintLayout content = (ConstraintLayout) bindings[3];
        ConstraintLayout controls = (ConstraintLayout) bindings[5];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
