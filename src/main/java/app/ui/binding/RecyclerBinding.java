/*
 * Abstract binding base holding a recycler view, a constraint container and a text view, all from
 * the subclass. It declares zero local fields, and ROOT_INDEX names slot 0 as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ConstraintLayout container;
    public final TextView emptyText;

    public RecyclerBinding(Object bindingComponent, View root,
            RecyclerView recyclerView, ConstraintLayout container, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.container = container;
        this.emptyText = emptyText;
    }

    public static final int ROOT_INDEX = 0;
}
