/*
 * Abstract binding for the map_frag layout: it stores a RelativeLayout, a fragment container and
 * three LinearLayouts passed to it, and looks up a border view by id itself. The static inflate
 * method builds the binding by inflating that layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.milalia.eptt.android.R;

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

    /** The map's border, whose background shows the call or talking state. */
    public final View mapBorder;

    public LayoutBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull RelativeLayout relativeLayout,
        @NonNull FragmentContainerView fragmentContainer,
        @NonNull LinearLayout firstLayout,
        @NonNull LinearLayout secondLayout,
        @NonNull LinearLayout thirdLayout
    ) {
        // Local field count 0: no observable field is tracked.
        super(bindingComponent, root, 0);
        this.relativeLayout = relativeLayout;
        this.fragmentContainer = fragmentContainer;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        // findViewById searches root and its descendants once, here; it returns null when no view
        // with id map_border exists, and this field is not marked @NonNull.
        this.mapBorder = root.findViewById(R.id.map_border);
    }

    /** Inflates map_frag, the layout of this binding. */
    @NonNull
    public static LayoutBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal's generic result is cast to LayoutBaseBinding at this return, so the
        // binding registered for map_frag must be this type or a subclass, or a ClassCastException
        // follows; the component is null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.map_frag, root, attachToRoot, null);
    }

    public static final int noId = 0x0;
}
