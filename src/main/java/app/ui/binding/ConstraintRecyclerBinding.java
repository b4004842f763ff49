/*
 * Abstract holder for a constraint layout container and a RecyclerView. The constructor stores
 * both and passes 0, so ViewDataBinding observes no local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout container;
    public final RecyclerView list;

    public ConstraintRecyclerBinding(Object bindingComponent, View root
            , ConstraintLayout container
            , RecyclerView list) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.list = list;
    }

}
