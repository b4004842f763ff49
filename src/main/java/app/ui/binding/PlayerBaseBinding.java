package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the player layout, exposing its image, seek bar, five buttons and scroll
 * container.
 */
public abstract class PlayerBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button thirdButton;

    /**
     * Parameter order differs from field order; subclasses must pass the views in this exact order
     * or the fields get the wrong views.
     */
    public PlayerBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull ImageView imageView,
        @NonNull SeekBar seekBar,
        @NonNull Button firstButton,
        @NonNull Button secondButton,
        @NonNull Button thirdButton,
        @NonNull Button fourthButton,
        @NonNull Button fifthButton,
        @NonNull NestedScrollView scrollView
    ) {
        // Zero local fields means no observable variables are tracked.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.seekBar = seekBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.scrollView = scrollView;
    }

    public static final int noId = 0x0;
}
