/*
 * Abstract binding for a card header layout with one image and three text views (title, subtitle
 * and detail), which CardHeaderBinding supplies in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public CardHeaderBaseBinding(
        @NonNull View root,
        @NonNull ImageView imageView,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @NonNull TextView detailView,
        @Nullable Object bindingComponent
    ) {
        // A local field count of 0 means no observable field is tracked; the four views are stored
        // exactly as passed.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
