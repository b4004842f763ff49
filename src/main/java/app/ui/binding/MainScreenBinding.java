/*
 * Abstract binding base for the main screen that stores eighteen views as public final fields,
 * among them two recycler lists, three constraint groups, three images and a swipe-refresh
 * container. The concrete subclass supplies every view. This constructor tells ViewDataBinding
 * there are zero local fields to observe, then assigns the views in parameter order. ROOT_INDEX
 * fixes slot 0 of a mapped bindings array as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    /**
     * Typed as a plain View, so any kind of widget can fill this slot.
     */
    public final View divider;
    public final CoordinatorLayout coordinator;
    public final TextInputEditText searchInput;
    public final Group groupTop;
    public final Group groupBottom;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ConstraintLayout constraintContainer;
    public final Group groupEmpty;
    public final RecyclerView listPrimary;
    public final RecyclerView listSecondary;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;

    /**
     * Parameter order must match the subclass's super call exactly, since several parameters share
     * a type.
     */
    public MainScreenBinding(Object bindingComponent, View root,
            AppBarLayout appBar, View divider, CoordinatorLayout coordinator,
            TextInputEditText searchInput, Group groupTop, Group groupBottom, ImageView imageOne,
            ImageView imageTwo, ImageView imageThree, ConstraintLayout constraintContainer,
            Group groupEmpty, RecyclerView listPrimary, RecyclerView listSecondary,
            SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView titleView,
            TextView subtitleView, TextView footerView) {
        // Zero local fields, so no observable objects are tracked for this layout.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.divider = divider;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.constraintContainer = constraintContainer;
        this.groupEmpty = groupEmpty;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public static final int ROOT_INDEX = 0;
}
