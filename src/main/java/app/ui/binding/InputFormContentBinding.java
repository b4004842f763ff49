/*
 * Binds the form layout by id lookup and feeds five of its views to InputFormBinding. mapBindings
 * gets an array size of 11: one root slot and ten mapped ids. The private constructor picks
 * entries by index and casts each one to its widget type. The dirty flag starts at -1 so the new
 * binding reports pending work, invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings clears it, since setVariable and onFieldChange accept nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.milalia.eptt.android.R;

public final class InputFormContentBinding extends InputFormBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.about_frag_75, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.avatarImage, 3);
        viewIdToIndex.put(R.id.email_support_frag_314, 4);
        viewIdToIndex.put(R.id.email_support_frag_143, 5);
        viewIdToIndex.put(R.id.nameInput, 6);
        viewIdToIndex.put(R.id.email_support_frag_2dc, 7);
        viewIdToIndex.put(R.id.phoneInput, 8);
        viewIdToIndex.put(R.id.email_support_frag_3c9, 9);
        viewIdToIndex.put(R.id.emailInput, 10);
    }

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

    public InputFormContentBinding(View root) {
        // Slots 1 to 10 come from viewIdToIndex, and slot 0 holds the root.
        this(root, mapBindings(null, root, 11, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private InputFormContentBinding(View root, Object[] bindings) {
        // Argument order matches the base constructor: slot 6 (nameInput) goes first, then 10
        // (emailInput), 8 (phoneInput), 3 (avatarImage) and 2 (toolbar).
        super(null, root
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[8]
            , (ImageView) bindings[3]
            , (Toolbar) bindings[2]
            );

        AppBarLayout appBar = (AppBarLayout) bindings[1];
        TextInputLayout nameLayout = (TextInputLayout) bindings[5];
        TextInputLayout phoneLayout = (TextInputLayout) bindings[7];
        ScrollView scrollView = (ScrollView) bindings[4];
        TextInputLayout emailLayout = (TextInputLayout) bindings[9];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        rootView.setTag(null);

        setRootTag(root);
        // setRootTag runs first with the root, then invalidateAll marks everything dirty.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
