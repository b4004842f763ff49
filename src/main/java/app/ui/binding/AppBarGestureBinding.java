/*
 * Abstract holder for a layout made of an app bar, a coordinator, a gesture-enabled image, a
 * toolbar and a title. The constructor stores each view in a public final field, so subclasses and
 * callers reach them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarGestureBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final GestureImageView image;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * Each argument is stored as given, and nothing here checks for null.
     */
    public AppBarGestureBinding(Object bindingComponent, View root
            , AppBarLayout appBar
            , CoordinatorLayout coordinator
            , GestureImageView image
            , Toolbar toolbar
            , TextView title) {
        // The final 0 tells ViewDataBinding that this layout observes no local fields, so no
        // change listeners are registered.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.image = image;
        this.toolbar = toolbar;
        this.title = title;
    }

}
