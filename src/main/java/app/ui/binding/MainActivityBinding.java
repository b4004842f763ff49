/*
 * Binds the main activity layout from eight views passed in directly, forwarding them unchanged to
 * DpadPttBinding. Its one dirty flag starts at 0, since neither the field nor the constructor sets
 * it, so hasPendingBindings reports false until invalidateAll sets it to 1 and requests a rebind;
 * executeBindings clears it and sets nothing. No variables or observable fields are handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.milalia.eptt.android.R;

public final class MainActivityBinding extends DpadPttBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        // Seven ids map to slots 1 to 7, from dpad_activity_root at 1 to dpad_nav_view at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dpad_activity_root, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.dpad_nav_host_fragment, 3);
        sViewsWithIds.put(R.id.toolbar_base, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_progress, 6);
        sViewsWithIds.put(R.id.dpad_nav_view, 7);
    }

    public MainActivityBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, DrawerLayout drawerLayout,
            FragmentContainerView fragmentContainerView, NavigationView navigationView,
            LinearProgressIndicator progressIndicator, Toolbar toolbar) {
        // Arguments are forwarded in the order received, so their meaning follows DpadPttBinding's
        // parameter order.
        super(bindingComponent, root
            , constraintLayout
            , coordinatorLayout
            , appBarLayout
            , drawerLayout
            , fragmentContainerView
            , navigationView
            , progressIndicator
            , toolbar
            );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 1 is what makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view value is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
