/*
 * Binds a web page screen by id lookup and hands its toolbar and web view to WebPageBinding.
 * mapBindings gets four slots: the root at 0 and three ids at 1 to 3. The private constructor
 * reads slots 2 and 3 for the base class and casts slot 0 as the CoordinatorLayout root. The flag
 * starts at -1 so the binding reports pending work; invalidateAll sets it to 2 and executeBindings
 * resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class WebContentBinding extends WebPageBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.about_frag_75, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.webView, 3);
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
            // Only a nonzero value matters to hasPendingBindings, so in this class 2 behaves the
            // same as 1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public WebContentBinding(View root) {
        // Size 4 gives slot 0 to the root and slots 1 to 3 to the ids in viewIdToIndex.
        this(root, mapBindings(null, root, 4, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private WebContentBinding(View root, Object[] bindings) {
        super(null, root
            , (Toolbar) bindings[2]
            , (WebView) bindings[3]
            );

        AppBarLayout appBar = (AppBarLayout) bindings[1];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        rootView.setTag(null);

        setRootTag(root);
        // setRootTag takes the root first, then invalidateAll marks dirty.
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
