/*
 * Abstract binding for a card footer layout holding one image and two text views, which
 * CardFooterBinding fills from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardFooterBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public CardFooterBaseBinding(
        @NonNull View root,
        @NonNull ImageView imageView,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @Nullable Object bindingComponent
    ) {
        // A local field count of 0: nothing in this layout is observed, and the component passed
        // by CardFooterBinding is null.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
