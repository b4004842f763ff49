package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base binding with a relative layout, a fragment container and three linear layouts.
 */
public abstract class LayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * The relative layout and container come before the three linear layouts; subclasses must keep
     * this order.
     */
    public LayoutBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull RelativeLayout relativeLayout,
        @NonNull FragmentContainerView fragmentContainer,
        @NonNull LinearLayout firstLayout,
        @NonNull LinearLayout secondLayout,
        @NonNull LinearLayout thirdLayout
    ) {
        super(bindingComponent, root, 0);
        this.relativeLayout = relativeLayout;
        this.fragmentContainer = fragmentContainer;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    public static final int noId = 0x0;
}
