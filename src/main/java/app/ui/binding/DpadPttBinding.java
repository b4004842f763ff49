/*
 * Holds the main screen's views as final fields: the drawer layout, the coordinator and constraint
 * content roots, the app bar with its toolbar and progress indicator, the fragment container that
 * hosts navigation, and the drawer's navigation view. The constructor sets all of them once. The
 * touch warning overlay is not a field and is looked up by id on each call.
 */
package app.ui.binding;

import android.view.View;

import com.milalia.eptt.android.R;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of the D-pad main screen layout (dpad_ptt_activity): drawer, content root, toolbar,
 * navigation host and drawer menu.
 */
public abstract class DpadPttBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout containerView;
    public final CoordinatorLayout dpadActivityRoot;
    public final AppBarLayout toolbarContainer;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final NavigationView dpadNavView;
    public final LinearProgressIndicator toolbarProgress;
    public final Toolbar toolbar;

    public DpadPttBinding(Object bindingComponent, View root, ConstraintLayout containerView,
            CoordinatorLayout dpadActivityRoot, AppBarLayout toolbarContainer, DrawerLayout drawerLayout,
            FragmentContainerView navHostFragment, NavigationView dpadNavView,
            LinearProgressIndicator toolbarProgress, Toolbar toolbar) {
        // The 0 tells ViewDataBinding there are no observed variables to track.
        super(bindingComponent, root, 0);
        this.containerView = containerView;
        this.dpadActivityRoot = dpadActivityRoot;
        this.toolbarContainer = toolbarContainer;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.dpadNavView = dpadNavView;
        this.toolbarProgress = toolbarProgress;
        this.toolbar = toolbar;
    }

    /** The view laid over the content while the drawer is open. */
    public final View getTouchWarningView() {
        // Each call searches the inflated tree again rather than reading a stored field, and the
        // result is null when the layout has no view with that id.
        return getRoot().findViewById(R.id.touch_warning_view);
    }
}
