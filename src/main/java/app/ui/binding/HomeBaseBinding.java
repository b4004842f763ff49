/*
 * Abstract binding for a home screen layout holding a drawer, a coordinator, a toolbar with a
 * title view, tabs, a ViewPager2, a bottom bar, two buttons, a navigation view, a fragment
 * container, a divider and a root ConstraintLayout. HomeBinding and HomeAltBinding both extend it
 * and pass the same thirteen views in the same order. Its only logic is the constructor, which
 * stores each argument in the field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * A plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final DrawerLayout drawerLayout;

    public HomeBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull Button firstButton,
        @NonNull Button secondButton,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull View divider,
        @NonNull DrawerLayout drawerLayout,
        @NonNull NavigationView navigationView,
        @NonNull FragmentContainerView fragmentContainer,
        @NonNull LinearLayout bottomBar,
        @NonNull TabLayout tabLayout,
        @NonNull Toolbar toolbar,
        @NonNull TextView titleView,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ViewPager2 viewPager
    ) {
        // Local field count 0: nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Each parameter goes to the field of the same name; the field declarations above follow a
        // different order from the parameters.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.fragmentContainer = fragmentContainer;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    public static final int noId = 0x0;
}
