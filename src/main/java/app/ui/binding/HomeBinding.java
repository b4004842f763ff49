/*
 * Binds the main home screen from thirteen views passed in directly, forwarding them unchanged to
 * HomeBaseBinding. Its one dirty flag starts at 0, since neither the field nor the constructor
 * sets it, so hasPendingBindings reports false until invalidateAll sets it to 1 and requests a
 * rebind; executeBindings clears it and sets no view values. No variables or observable fields are
 * handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.milalia.eptt.android.R;

public final class HomeBinding extends HomeBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        // Nine ids map to slots 1 to 9, starting with coordinatorLayout at 1 and toolbar at 2; the
        // tab container ids listed in HomeAltBinding are absent here.
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.firstButton_a2, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.titleView_425, 6);
        sViewsWithIds.put(R.id.bottomBar, 7);
        sViewsWithIds.put(R.id.secondButton_a3, 8);
        sViewsWithIds.put(R.id.navigationView, 9);
    }

    public HomeBinding(Object bindingComponent, View root, Button firstButton, Button secondButton,
            CoordinatorLayout coordinatorLayout, View divider, DrawerLayout drawerLayout,
            NavigationView navigationView, FragmentContainerView fragmentContainer, LinearLayout bottomBar,
            TabLayout tabLayout, Toolbar toolbar, TextView titleView, ConstraintLayout rootLayout,
            ViewPager2 viewPager) {
        // Several parameters share a type (two Buttons, several layouts), so the order must match
        // HomeBaseBinding's parameters exactly; a swap would still compile.
        super(bindingComponent, root
            , firstButton
            , secondButton
            , coordinatorLayout
            , divider
            , drawerLayout
            , navigationView
            , fragmentContainer
            , bottomBar
            , tabLayout
            , toolbar
            , titleView
            , rootLayout
            , viewPager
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
