/*
 * Abstract holder for a RecyclerView and a toolbar. The constructor stores both in public final
 * fields and passes 0, so ViewDataBinding observes no local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final RecyclerView list;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding(Object bindingComponent, View root
            , RecyclerView list
            , Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.list = list;
        this.toolbar = toolbar;
    }

}
