/*
 * Abstract binding for a scrolling panel with two images and four buttons. The constructor takes
 * neutrally named button parameters and stores each under a menu-specific field, so which button
 * ends up where is decided only by its assignments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ControlsBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button mapsContextBtnMenuAllContacts;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final Button mapsContextBtnMenuAllSelectedContacts;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button mapsContextBtnMenuSelectedGroup;

    @NonNull
    public final Button mapsContextBtnMenuInCall;

    public ControlsBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull ImageView imageView,
        @NonNull ImageView secondImageView,
        @NonNull Button firstButton,
        @NonNull Button secondButton,
        @NonNull Button thirdButton,
        @NonNull Button fourthButton,
        @NonNull NestedScrollView scrollView
    ) {
        // Local field count 0: no observable field is tracked.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        // Mapping: first to all contacts, second to all selected contacts, third to in call,
        // fourth to selected group; the field declarations above list them in another order.
        this.mapsContextBtnMenuAllContacts = firstButton;
        this.mapsContextBtnMenuAllSelectedContacts = secondButton;
        this.mapsContextBtnMenuInCall = thirdButton;
        this.mapsContextBtnMenuSelectedGroup = fourthButton;
        this.scrollView = scrollView;
    }

    public static final int noId = 0x0;
}
