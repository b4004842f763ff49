/*
 * Binds a coordinator-rooted screen by looking up its views by id and handing five of them to
 * ActionBarBinding. The public constructor calls mapBindings with an array size of 9: the root
 * plus the eight ids in viewIdToIndex. The private constructor then casts the entries out by
 * index. The dirty flag starts at -1 so a new binding reports pending work, and executeBindings
 * only clears it, since there are no variables or observable fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class DetailFormBinding extends ActionBarBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.about_frag_75, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.email_support_frag_314, 3);
        viewIdToIndex.put(R.id.permission_frag_203, 4);
        viewIdToIndex.put(R.id.messageView, 5);
        viewIdToIndex.put(R.id.subtitleView_3c6, 6);
        viewIdToIndex.put(R.id.titleView_10b, 7);
        viewIdToIndex.put(R.id.actionButton, 8);
    }

    /**
     * Every bit is set, so hasPendingBindings returns true from creation until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public DetailFormBinding(View root) {
        // mapBindings fills slot 0 with the root and slots 1 to 8 from viewIdToIndex.
        this(root, mapBindings(null, root, 9, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private DetailFormBinding(View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 7 is the title, 8 the button, 6 the
        // subtitle, 5 the message view and 2 the toolbar.
        super(null, root
            , (TextView) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Toolbar) bindings[2]
            );

        AppBarLayout appBar = (AppBarLayout) bindings[1];
        ConstraintLayout constraintButtons = (ConstraintLayout) bindings[4];
        ScrollView scrollView = (ScrollView) bindings[3];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        rootView.setTag(null);

        setRootTag(root);
        // setRootTag takes the root before invalidateAll marks dirty.
        invalidateAll();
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
