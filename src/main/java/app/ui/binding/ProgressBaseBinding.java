/*
 * Abstract binding for a progress item holding a progress bar and title and subtitle text views,
 * which ProgressItemBinding fills from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public ProgressBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull TextView titleView,
        @NonNull ProgressBar progressBar,
        @NonNull TextView subtitleView
    ) {
        // Local field count 0; the three views are stored exactly as passed.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }

    public static final int noId = 0x0;
}
