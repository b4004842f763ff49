package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the web page screen with its own view lookup.
 */
public final class WebContentBinding extends WebPageBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131296373, 1);
        viewIdToIndex.put(2131297286, 2);
        viewIdToIndex.put(2131297390, 3);
    }

    /**
     * Starts fully dirty.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void l0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void q0() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        t0();
    }

    public WebContentBinding(View root) {
        // Array size 4 covers index 3 plus the root.
        this(root, ViewDataBinding.s0(root, 4, null, viewIdToIndex));
    }

    // Receives the mapped views so they can be passed on to the base class
    private WebContentBinding(View root, Object[] bindings) {
        super(null, root
            , (Toolbar) bindings[2]
            , (WebView) bindings[3]
            );

        // App bar is kept only as a local.
        AppBarLayout appBar = (AppBarLayout) bindings[1];

        CoordinatorLayout rootView = (CoordinatorLayout) bindings[0];
        rootView.setTag(null);

        v0(root);
        // v0 takes the root first, then q0 marks dirty.
        q0();
    }

}
