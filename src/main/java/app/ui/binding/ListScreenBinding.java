/*
 * Abstract binding base holding an app bar, a recycler list, a toolbar and a title view, all given
 * by the subclass. It registers zero local fields, and ROOT_INDEX marks slot 0 of the mapped array
 * as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView titleView;

    public ListScreenBinding(Object bindingComponent, View root,
            AppBarLayout appBar, RecyclerView list, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public static final int ROOT_INDEX = 0;
}
