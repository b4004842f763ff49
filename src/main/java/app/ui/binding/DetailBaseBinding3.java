/*
 * Abstract binding for a detail card: a nested header binding and a nested footer binding, four
 * Groups (header, body, actions, footer) and five text views. Its only logic is the constructor,
 * which stores each argument in the field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding3 extends ViewDataBinding {

    @NonNull
    public final Group headerGroup;

    @NonNull
    public final CardHeaderBaseBinding headerLayout;

    @NonNull
    public final CardFooterBaseBinding footerLayout;

    @NonNull
    public final Group bodyGroup;

    @NonNull
    public final Group actionsGroup;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView footnoteView;

    public DetailBaseBinding3(
        @Nullable Object bindingComponent,
        @NonNull View root,
        @NonNull Group headerGroup,
        @NonNull CardHeaderBaseBinding headerLayout,
        @NonNull CardFooterBaseBinding footerLayout,
        @NonNull Group bodyGroup,
        @NonNull Group actionsGroup,
        @NonNull Group footerGroup,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @NonNull TextView detailView,
        @NonNull TextView valueView,
        @NonNull TextView footnoteView
    ) {
        // Passes a local field count of 2, as AboutBaseBinding2 does for its own two nested
        // bindings.
        super(bindingComponent, root, 2);
        this.headerGroup = headerGroup;
        // headerLayout and footerLayout are whole bindings, so their inner views are reached
        // through them, e.g. headerLayout.titleView, which is distinct from this class's own
        // titleView.
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bodyGroup = bodyGroup;
        this.actionsGroup = actionsGroup;
        this.footerGroup = footerGroup;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.footnoteView = footnoteView;
    }

    public static final int noId = 0x0;
}
